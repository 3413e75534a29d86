/*
 * Hosts a points fragment that is created anew on every start; the calc button forwards to
 * fitPolynomial on that fragment.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.PointsFragment;

public class ReconstructPolynomActivity extends SimpleFragmentActivity {

	public PointsFragment reconstructor;

	/**
	 * Relies on the fragment that onStart created.
	 */
	public void calc(View v) {
		reconstructor.fitPolynomial();
	}

	@Override
	public void onStart() {
		super.onStart();

		reconstructor = new PointsFragment();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
