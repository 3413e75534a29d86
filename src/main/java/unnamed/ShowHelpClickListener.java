package unnamed;

import android.view.View;

public class ShowHelpClickListener implements View.OnClickListener {

	public final CalculatorFragment6 owner;

	public ShowHelpClickListener(CalculatorFragment6 owner) {
		this.owner = owner;
	}

	/**
	 * Shows help through the controller, then redraws so the display reflects it.
	 */
	public void onClick(View arg0) {
		this.owner.controller.showHelp();
		this.owner.refreshDisplay();
	}
}
