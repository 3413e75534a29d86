/*
 * Click handler for the 8 key: passes the text "8" to its owner's appendInput.
 */
package unnamed;

import android.view.View;

public class Key8ClickListener implements View.OnClickListener {

	public final CalculatorFragment2 owner;

	public Key8ClickListener(CalculatorFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.appendInput("8");
	}
}
