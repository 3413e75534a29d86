package de.brilefen.mathematics.gui.activity.calculator;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.FunctionEditorFragment;

public class PolynomCalculationActivity extends SimpleFragmentActivity {

	@Override
	public void onStart() {
		super.onStart();

		replaceDetailFragment(new FunctionEditorFragment());
	}
}
