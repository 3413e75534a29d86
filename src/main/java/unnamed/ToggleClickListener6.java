/*
 * Toggles negation of the owner's current expression, then refreshes the owner's display, both
 * through ExpressionFragment's static helpers.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener6 implements View.OnClickListener {
	public final ExpressionFragment owner;

	public ToggleClickListener6(ExpressionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ExpressionFragment.getCurrentExpression(owner).toggleNegation();
		ExpressionFragment.updateDisplay(owner);
	}
}
