/*
 * Pastes into the owner's calculator and then calls refreshDisplay, so the redraw reflects the
 * pasted term.
 */
package unnamed;

import android.view.View;

/**
 * Formula editor key. Pastes the term cut last.
 */
public class OwnerClickListener implements View.OnClickListener {
	public final CalculatorFragment owner;

	public OwnerClickListener(CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.calculator.paste();
		owner.refreshDisplay();
	}
}
