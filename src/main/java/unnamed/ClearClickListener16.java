/*
 * Click handler that, on any click, asks the wrapped calculator fragment to evaluate its current
 * input; the clicked view is not used.
 */
package unnamed;

import android.view.View;

public class ClearClickListener16 implements View.OnClickListener {

	public final CalculatorFragment5 editor;

	public ClearClickListener16(final CalculatorFragment5 calculatorEditor) {
		editor = calculatorEditor;
	}

	@Override
	public void onClick(final View v) {
		editor.evaluateInput();
	}

}
