/*
 * Holds a CalculatorFragment2 and forwards every click to its executeJ method; nothing else
 * happens in the listener.
 */
package unnamed;

import android.view.View;

/**
 * QuickCalc key. Types a minus sign.
 */
public class SubtractClickListener implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public SubtractClickListener(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.executeJ();
	}
}
