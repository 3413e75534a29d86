/*
 * Hosts a CalculatorController fragment that is created anew on every start, and passes the
 * layout's editFormula click on to that controller.
 */
package de.brilefen.mathematics.frontend.activity.formula;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.CalculatorController;

public class CalculatorActivity extends SimpleFragmentActivity {
	CalculatorController calculator;
	
	public void editFormula(View pView) {
		calculator.editFormula();
	}	
	
	@Override
	protected void onStart() {
		super.onStart();

		calculator = new CalculatorController();		
        setFragment(calculator);
		setActionBarIcon(Integer.valueOf(R.drawable.navbar));
	}
}
