/*
 * Hosts a coefficient fragment that is created anew on every start. The buttons forward to it:
 * calc saves the result as a function, and the M, X and Y buttons open the matching variable
 * editors.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.CoefficientFragment;

public class ReconstructPointDirectionActivity extends SimpleFragmentActivity {

	public CoefficientFragment reconstructor;

	/**
	 * Forwards to the fragment created in onStart, so it relies on onStart having already run.
	 */
	public void calc(View v) {
		reconstructor.saveAsFunction();
	}

	public void inputM(View v) {
		reconstructor.editVariableM();
	}

	public void inputX(View v) {
		reconstructor.editVariableX();
	}

	public void inputY(View v) {
		reconstructor.editVariableY();
	}

	@Override
	public void onStart() {
		super.onStart();

		reconstructor = new CoefficientFragment();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
