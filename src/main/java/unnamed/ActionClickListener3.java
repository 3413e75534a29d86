/*
 * Key handler for a CalculatorFragment5 screen: every tap calls the owner's onClear and does
 * nothing else.
 */
package unnamed;

import android.view.View;

/**
 * Complex calculator key. Closes the open bracket.
 */
public class ActionClickListener3 implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public ActionClickListener3(CalculatorFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onClear();
	}
}
