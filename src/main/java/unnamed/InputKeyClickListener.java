package unnamed;

import android.view.View;

public class InputKeyClickListener implements View.OnClickListener {
	public final KeypadPanel keypad;

	public InputKeyClickListener(KeypadPanel keypad) {
		this.keypad = keypad;
	}

	@Override
	public void onClick(View ignored) {
        // Widens digits to 16 when they are below 12, before appending "B".
        if (KeypadPanel.digits < 12)
			KeypadPanel.applyDigits(keypad, 16);
		keypad.appendText("B");
	}
}
