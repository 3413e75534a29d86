/*
 * Hosts a MenuFragment and reports itself as its listener. Back presses go to the fragment first,
 * and the activity closes only when the fragment does not use them or when it calls onClose. Text
 * and value change callbacks are ignored.
 */
package de.brilefen.mathematics.frontend.activity.function;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ContentListener;
import unnamed.MenuFragment;

public class FunctionMenuActivity extends SimpleFragmentActivity implements ContentListener {

	MenuFragment menuFragment;

	@Override
	public void onBackPressed() {
		if (!menuFragment.consumeBackPress()) {
			finish();
		}
	}

	@Override
	public void onClose() {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A new fragment is created and set on every onStart.
		menuFragment = new MenuFragment();
		menuFragment.setListener(this);
		setFragment(menuFragment);

		setActionBarIcon(R.drawable.ic_launcher);
	}

	@Override
	public void onTextChanged(String field, String text) {
	}

	@Override
	public void onValueChanged(String label, Integer newValue) {
	}

}
