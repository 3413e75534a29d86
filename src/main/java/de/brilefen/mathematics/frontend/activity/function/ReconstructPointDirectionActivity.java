/*
 * Hosts a PointDirectionReconstructor fragment and passes the calculate button and the m, x and y
 * input buttons straight on to it.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.PointDirectionReconstructor;

public class ReconstructPointDirectionActivity extends SimpleFragmentActivity {

	PointDirectionReconstructor reconstructor;

	public void calc(View view) {
		reconstructor.calc();
	}

	public void inputM(View view) {
		reconstructor.inputM();
	}

	public void inputX(View view) {
		reconstructor.inputX();
	}

	public void inputY(View view) {
		reconstructor.inputY();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A new fragment is created and set each time the activity starts.
		reconstructor = new PointDirectionReconstructor();
		setFragment(reconstructor);

		setActionBarIcon(R.drawable.ic_activity_value_reconstruction);
	}

}
