/*
 * Appends "B" to the keypad's input. When the static digits value is below 12, applyDigits is
 * first called with 16.
 */
package unnamed;

import android.view.View;

public class InputKeyClickListener implements View.OnClickListener {
	public final ExpressionListFragment2 keypad;

	public InputKeyClickListener(ExpressionListFragment2 keypad) {
		this.keypad = keypad;
	}

	@Override
	public void onClick(View ignored) {
        if (ExpressionListFragment2.digits < 12)
			ExpressionListFragment2.applyDigits(keypad, 16);
		keypad.appendText("B");
	}
}
