/*
 * Each click appends "A" to the fragment's text. Before that, applyDigits is called with 16, but
 * only while the static digits value is under 11.
 */
package unnamed;

import android.view.View;

public class InputButtonClickListener implements View.OnClickListener {
	public final ExpressionListFragment2 owner;

	public InputButtonClickListener(ExpressionListFragment2 fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ExpressionListFragment2.digits < 11) {
			ExpressionListFragment2.applyDigits(owner, 16);
		}
		owner.appendText("A");
	}
}
