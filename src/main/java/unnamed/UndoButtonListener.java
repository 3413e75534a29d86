/*
 * Holds its CalculatorFragment5 and forwards each click to switchToPolar, keeping nothing but that
 * reference.
 */
package unnamed;

import android.view.View;

/**
 * Complex calculator key. Shows and enters numbers in polar form.
 */
public class UndoButtonListener implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public UndoButtonListener(CalculatorFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchToPolar();
	}
}
