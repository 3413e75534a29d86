/*
 * Mirrors the editor field into owner.calculator after every edit. Only afterTextChanged does
 * anything; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the name typed in the formula editor into the shared editor, whose text is the name
 * that the term or variable gets on return.
 */
public class InputTextWatcher implements TextWatcher {
	public final CalculatorFragment owner;

	public InputTextWatcher(CalculatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Edits made before the calculator exists are not copied, so the shared text can lag the
		// field until the next change.
		if (owner.calculator != null) {
			owner.calculator.setText(s.toString());
		}
	}
}
