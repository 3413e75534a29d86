/*
 * Keeps one Polynomial per checkbox and mirrors its checked state into the shared AppState list.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Checkbox of a function row in the function list: a checked function is selected for plotting
 * (AppState's polynomial list), an unchecked one is removed from it.
 */
public class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final Polynomial item;

	/**
	 * The fragment argument is not stored; only the function is kept.
	 */
	public SelectionChangeListener(NameGenerator fragment, Polynomial function) {
		item = function;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag)
			AppState.getInstance().getPolynomials().add(item);
		else
			AppState.getInstance().getPolynomials().remove(item);
	}
}
