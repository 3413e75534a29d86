/*
 * Click handler that appends the text "4" to the calculator fragment's input through appendInput
 * on each tap.
 */
package unnamed;

import android.view.View;

public class DigitClickListener4 implements View.OnClickListener {
	public final CalculatorFragment5 owner;

	public DigitClickListener4(CalculatorFragment5 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
        this.owner.appendInput("4");
    }
}
