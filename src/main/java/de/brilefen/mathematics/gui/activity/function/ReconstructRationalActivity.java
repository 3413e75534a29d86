/*
 * Hosts an equations fragment that is created anew on every start; the calc button forwards to
 * computeIntersections on it.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.EquationsFragment;

public class ReconstructRationalActivity extends SimpleFragmentActivity {

	public EquationsFragment reconstructor;

	/**
	 * Relies on the fragment that onStart created.
	 */
	public void calc(View v) {
		reconstructor.computeIntersections();
	}

	@Override
	public void onStart() {
		super.onStart();

		reconstructor = new EquationsFragment();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
