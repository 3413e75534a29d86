/*
 * Hosts a CalculationsController fragment and registers itself as the controller's callback, so
 * the controller can end the activity through closeActivity. The back key first closes any
 * calculation the controller has open, and leaves the activity only when none is open.
 */
package de.brilefen.mathematics.frontend.activity.formula;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.ActivityCallback;
import unnamed.CalculationsController;

public class CalculationsActivity extends SimpleFragmentActivity implements ActivityCallback {
	CalculationsController controller;
	
	@Override
	protected void onStart() {
		super.onStart();

		// A new controller is built on every start, so the back handling always checks the
		// controller currently shown.
		controller = new CalculationsController();
		
		controller.setCallback(this);
        setFragment(controller);
		setActionBarIcon(Integer.valueOf(R.drawable.navbar));
	}
	
	@Override
	public void closeActivity() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Leave an opened calculation first, the activity only when none is open
		if (controller.activeCalculation != null) {
			controller.closeCalculation();
		} else {
			finish();
		}
	}

	@Override
	public void onIntegerSet(String pTag, Integer pValue) {
		
	}

	@Override
	public void onTextSet(String pTag, String pValue) {
		
	}
}
