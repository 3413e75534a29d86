/*
 * Key handler for the CalculatorFragment2 screen: each tap appends the digit 9 through
 * appendInput.
 */
package unnamed;

import android.view.View;

/**
 * QuickCalc key. Types the digit 9.
 */
public class DigitNineClickListener implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public DigitNineClickListener(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.appendInput("9");
	}
}
