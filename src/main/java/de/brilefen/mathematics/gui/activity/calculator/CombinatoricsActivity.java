/*
 * Each time the activity starts, its detail area is replaced by a fresh ConverterFragment
 * instance.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ConverterFragment;

public class CombinatoricsActivity extends SimpleFragmentActivity {

	@Override
	public void onStart() {
		super.onStart();

		replaceDetailFragment(new ConverterFragment());
	}
}
