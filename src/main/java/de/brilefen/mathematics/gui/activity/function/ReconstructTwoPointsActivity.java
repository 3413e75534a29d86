/*
 * Hosts a linear function fragment that is created anew on every start. calc saves the linear
 * function, and the four input buttons forward to the X1, X2, Y1 and Y2 editors of the same name.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.LinearFunctionFragment;

public class ReconstructTwoPointsActivity extends SimpleFragmentActivity {

	public LinearFunctionFragment reconstructor;

	/**
	 * Relies on the fragment created in onStart.
	 */
	public void calc(View v) {
		reconstructor.saveLinearFunction();
	}

	public void inputX1(View v) {
		reconstructor.editX1();
	}

	public void inputX2(View v) {
		reconstructor.editX2();
	}

	public void inputY1(View v) {
		reconstructor.editY1();
	}

	public void inputY2(View v) {
		reconstructor.editY2();
	}

	@Override
	public void onStart() {
		super.onStart();

		reconstructor = new LinearFunctionFragment();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
