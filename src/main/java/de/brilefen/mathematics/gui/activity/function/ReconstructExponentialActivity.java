/*
 * Hosts a graph fragment that is created anew on every start and placed as the detail fragment.
 * Each button handler just forwards to one method of the fragment: calc plots, and each input
 * button opens one edit action.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.GraphFragment;

public class ReconstructExponentialActivity extends SimpleFragmentActivity {

	public GraphFragment reconstructor;

	public void calc(View v) {
		reconstructor.plotFunctions();
	}

	/**
	 * inputX1, inputY1, inputX2 and inputY2 map to editFunction1, editFunction2, editFunction3 and
	 * editFunction4, in that order.
	 */
	public void inputX1(View v) {
		reconstructor.editFunction1();
	}

	public void inputX2(View v) {
		reconstructor.editFunction3();
	}

	public void inputY1(View v) {
		reconstructor.editFunction2();
	}

	public void inputY2(View v) {
		reconstructor.editFunction4();
	}

	@Override
	public void onStart() {
		super.onStart();

		reconstructor = new GraphFragment();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
