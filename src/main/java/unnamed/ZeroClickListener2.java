/*
 * Appends the digit "0" to the keypad's input on every click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

public class ZeroClickListener2 implements View.OnClickListener {

	public final CalculatorFragment5 keypad;

	public ZeroClickListener2(CalculatorFragment5 keypad) {
		this.keypad = keypad;
	}

	public void onClick(View arg0) {
		this.keypad.appendInput("0");
	}

}
