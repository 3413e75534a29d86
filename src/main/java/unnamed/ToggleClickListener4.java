/*
 * Click handler that rebuilds the expression while the equation fragment is editing, and otherwise
 * resets equationStack and redraws.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener4 implements View.OnClickListener {
	public final EquationFragment owner;

	public ToggleClickListener4(EquationFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (this.owner.editing) {
			this.owner.buildExpression();
		} else {
			// equationStack is static, so this reset reaches every EquationFragment.
			EquationFragment.equationStack.reset();
			this.owner.refreshDisplay();
		}
	}
}
