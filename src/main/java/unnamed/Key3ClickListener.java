/*
 * Click handler for the 3 key: appends the text "3" to its owner's input.
 */
package unnamed;

import android.view.View;

public class Key3ClickListener implements View.OnClickListener {

	public final ExpressionListFragment owner;

	public Key3ClickListener(ExpressionListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addText("3");
	}
}
