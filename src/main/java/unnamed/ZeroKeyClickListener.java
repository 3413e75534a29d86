/*
 * Appends the digit "0" to the conversion fragment's input on every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of zero key
 */
public class ZeroKeyClickListener implements View.OnClickListener {
	public final ConversionFragment keypad;

	public ZeroKeyClickListener(ConversionFragment keypad) {
		this.keypad = keypad;
	}

	@Override
	public void onClick(View v) {
		keypad.appendInput("0");
	}
}
