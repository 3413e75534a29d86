/*
 * Shows a FactorizationFragment and forwards its submit, backspace and digit buttons to it.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.FactorizationFragment;

public class PrimeFactorActivity extends SimpleFragmentActivity {

	public FactorizationFragment factorizer;

	public void addPrimeNumber(View v) {
		factorizer.onSubmitInput();
	}

	public void clearPrimes(View v) {
		factorizer.onBackspace();
	}

	public void inputPrimeNumber(View v) {
		factorizer.inputNumber(v);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new fragment is made on each start and the buttons use the newest one; before the
		// first onStart the field is null.
		factorizer = new FactorizationFragment();
		replaceDetailFragment(factorizer);
	}
}
