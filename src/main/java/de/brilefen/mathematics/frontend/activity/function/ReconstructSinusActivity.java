/*
 * Hosts a SinusReconstructor fragment and passes the calculate button and the x1, x2, y1 and y2
 * input buttons straight on to it.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.SinusReconstructor;

public class ReconstructSinusActivity extends SimpleFragmentActivity {

	SinusReconstructor reconstructor;

	public void calc(View view) {
		reconstructor.calc();
	}

	public void inputX1(View view) {
		reconstructor.inputX1();
	}

	public void inputX2(View view) {
		reconstructor.inputX2();
	}

	public void inputY1(View view) {
		reconstructor.inputY1();
	}

	public void inputY2(View view) {
		reconstructor.inputY2();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A new instance is created and set on every onStart; the handlers forward to whichever
		// instance is current.
		reconstructor = new SinusReconstructor();
		setFragment(reconstructor);

		setActionBarIcon(R.drawable.ic_activity_value_reconstruction);
	}
}
