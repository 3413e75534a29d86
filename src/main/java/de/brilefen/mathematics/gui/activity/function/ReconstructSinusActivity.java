/*
 * Hosts a second graph fragment that is created anew on every start. calc forwards to
 * plotSinusoid, and the four input buttons forward to the X1, X2, Y1 and Y2 editors of the same
 * name.
 */
package de.brilefen.mathematics.gui.activity.function;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.GraphFragment2;

public class ReconstructSinusActivity extends SimpleFragmentActivity {

	public GraphFragment2 reconstructor;

	/**
	 * Relies on the fragment created in onStart, which is replaced on each start.
	 */
	public void calc(View v) {
		reconstructor.plotSinusoid();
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

		reconstructor = new GraphFragment2();

		replaceDetailFragment(reconstructor);

		onCountChanged(Integer.valueOf(2131165400));
	}
}
