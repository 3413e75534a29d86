/*
 * Hands every tap straight to the owning CalculatorFragment5's addHistoryEntry; the listener keeps
 * only that reference and decides nothing itself.
 */
package unnamed;

import android.view.View;

/**
 * Complex calculator key. Starts a new calculation; a shown result goes into the history first.
 */
public class ResetButtonListener implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public ResetButtonListener(CalculatorFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addHistoryEntry();
	}
}
