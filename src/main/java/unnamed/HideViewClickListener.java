/*
 * Clears the fragment's panelVisible flag and hides its keypad table, keeping the flag in step
 * with what is shown.
 */
package unnamed;

import android.view.View;

/**
 * Closes the keypad panel
 */
public class HideViewClickListener implements View.OnClickListener {
	public final CalculatorFragment panel;

	public HideViewClickListener(CalculatorFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.panelVisible = false;
		panel.keypadTable.setVisibility(View.GONE);
	}
}
