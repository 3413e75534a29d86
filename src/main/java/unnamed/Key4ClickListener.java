/*
 * Click handler for the 4 key: appends the text "4" to its owner's input.
 */
package unnamed;

import android.view.View;

public class Key4ClickListener implements View.OnClickListener {

	public final ExpressionListFragment owner;

	public Key4ClickListener(ExpressionListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addText("4");
	}
}
