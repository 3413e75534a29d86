/*
 * Click handler that appends the string "5" to the owning fragment's input on every tap.
 */
package unnamed;

import android.view.View;

public class SendDigitClickListener implements View.OnClickListener {
	public final CalculatorFragment3 owner;

	public SendDigitClickListener(CalculatorFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.appendInput("5");
	}
}
