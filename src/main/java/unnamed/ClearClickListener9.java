package unnamed;

import android.view.View;

/**
 * Inserts the variable c, then redraws the display.
 */
public class ClearClickListener9 implements View.OnClickListener {
	public final CalculatorFragment6 owner;

	public ClearClickListener9(CalculatorFragment6 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		this.owner.controller.insertNumber("c");
		this.owner.refreshDisplay();
    }
}
