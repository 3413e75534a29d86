/*
 * Acts only after each edit is complete: afterTextChanged asks VariableActivity to rebuild its
 * variable list, and the two other callbacks do nothing. The edited text itself is not passed on.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import de.brilefen.mathematics.gui.activity.formula.VariableActivity;

/**
 * Filters the variable list by the prefix typed in the name field.
 */
public class SearchTextWatcher implements TextWatcher {
	public final VariableActivity activity;

	public SearchTextWatcher(VariableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		VariableActivity.refreshVariableList(activity);
	}
}
