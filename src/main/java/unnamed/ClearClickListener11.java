/*
 * Click handler that resets the engine held statically by CalculatorFragment2, then has the owner
 * redraw its display.
 */
package unnamed;

import android.view.View;

public class ClearClickListener11 implements View.OnClickListener {
	public final CalculatorFragment2 owner;

	public ClearClickListener11(CalculatorFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CalculatorFragment2.engine.reset();
		owner.refreshDisplay();
	}
}
