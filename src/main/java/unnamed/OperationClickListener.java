/*
 * Passes one fixed character to the fragment's appendInput. Unlike keys that call a refresh
 * afterwards, this handler does nothing else.
 */
package unnamed;

import android.view.View;

/**
 * QuickCalc key. Types the digit 2.
 */
public class OperationClickListener implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public OperationClickListener(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.appendInput("2");
	}
}
