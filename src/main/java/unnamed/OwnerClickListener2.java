/*
 * Calls moveIntoNext on the owner's calculator and then refreshes the display, so the new cursor
 * position is drawn.
 */
package unnamed;

import android.view.View;

/**
 * Formula editor key. Moves the cursor from a numerator into its denominator, or out of the group.
 */
public class OwnerClickListener2 implements View.OnClickListener {
	public final CalculatorFragment owner;

	public OwnerClickListener2(CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.calculator.moveIntoNext();
		owner.refreshDisplay();
	}
}
