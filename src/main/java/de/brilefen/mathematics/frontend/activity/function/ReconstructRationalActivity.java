/*
 * Hosts a RationalReconstructor fragment; the only handler passes the calculate button on to it.
 */
package de.brilefen.mathematics.frontend.activity.function;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.RationalReconstructor;

public class ReconstructRationalActivity extends SimpleFragmentActivity {

	RationalReconstructor reconstructor;

	public void calc(View view) {
		reconstructor.calc();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A new fragment is created and set on every onStart.
		reconstructor = new RationalReconstructor();
		setFragment(reconstructor);

		setActionBarIcon(R.drawable.ic_activity_value_reconstruction);
	}

}
