/*
 * Each click calls the owning fragment's evaluateResult; the listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

/**
 * Complex calculator key. "=": evaluates the calculation.
 */
public class FirstActionClickListener implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public FirstActionClickListener(CalculatorFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.evaluateResult();
	}
}
