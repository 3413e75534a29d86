/*
 * Click handler that forwards every press to its fragment's executeM and holds nothing but that
 * fragment reference.
 */
package unnamed;

import android.view.View;

/**
 * QuickCalc key. Squares the term left of the cursor.
 */
public class EvaluateClickListener2 implements View.OnClickListener {
	public final CalculatorFragment2 fragment;

	public EvaluateClickListener2(CalculatorFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.executeM();
	}
}
