/*
 * Hosts a function overview fragment that is created anew on every start and registered with this
 * activity as its listener. The back key first asks the fragment to undo, and the activity closes
 * only when there is nothing left to undo.
 */
package de.brilefen.mathematics.gui.activity.function;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.FunctionOverviewFragment;
import unnamed.OptionEditor;

public class FunctionMenuActivity extends SimpleFragmentActivity implements
		OptionEditor {

	public FunctionOverviewFragment menu;

	@Override
	public void onBackPressed() {
		// The activity finishes only when undoFunction() returns false; otherwise the back press
		// is spent on the undo.
		if (!menu.undoFunction())
			finish();
	}

	@Override
	public void clear2() {
		finish();
	}

	@Override
	public void put(String tag, Integer option) {
	}

	@Override
	public void onStart() {
		super.onStart();

		menu = new FunctionOverviewFragment();
		menu.setListener(this);

		replaceDetailFragment(menu);

		onCountChanged(Integer.valueOf(2131165325));
	}

	@Override
	public void put(String tag, String r) {
	}
}
