/*
 * On click, asks the panel's controller to insert the named function "ln", then redraws the panel.
 */
package unnamed;

import android.view.View;

public class LnClickListener implements View.OnClickListener {
	public final CalculatorFragment6 panel;

	public LnClickListener(CalculatorFragment6 cp) {
		panel = cp;
	}

	@Override
	public void onClick(View v) {
		panel.controller.insertNamedFunction("ln");
		panel.refreshDisplay();
	}
}
