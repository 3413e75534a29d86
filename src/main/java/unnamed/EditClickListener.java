/*
 * Click handler that calls applyCancel on the expression list fragment for each click, ignoring
 * the clicked view.
 */
package unnamed;

import android.view.View;

public class EditClickListener implements View.OnClickListener {
	public final ExpressionListFragment owner;

	public EditClickListener(ExpressionListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.applyCancel();
	}
}
