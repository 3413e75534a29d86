package unnamed;

import android.view.View;

public class ShowHelpClickListener implements View.OnClickListener {

	public final CalculatorFragment6 owner;

	public ShowHelpClickListener(CalculatorFragment6 owner) {
		this.owner = owner;
	}

	/**
	 * Toggles the sign of the focused term, then redraws so the display reflects it.
	 */
	public void onClick(View arg0) {
		this.owner.controller.toggleNegation();
		this.owner.refreshDisplay();
	}
}
