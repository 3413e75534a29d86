/*
 * Each click passes the string "5" to the owning fragment's appendInput; the listener keeps no
 * state.
 */
package unnamed;

import android.view.View;

/**
 * Complex calculator key. Types the digit 5.
 */
public class FiveKeyClickListener implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public FiveKeyClickListener(CalculatorFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.appendInput("5");
	}
}
