/*
 * Same as the key for 2 but with a different character: one call to appendInput per click, and
 * nothing more.
 */
package unnamed;

import android.view.View;

/**
 * QuickCalc key. Types the digit 3.
 */
public class OperationClickListener2 implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public OperationClickListener2(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.appendInput("3");
	}
}
