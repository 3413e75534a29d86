/*
 * Each time the activity starts, it shows a new ModuloFragment in the detail area.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ModuloFragment;

public class ModuloActivity extends SimpleFragmentActivity {

	@Override
	public void onStart() {
		super.onStart();

		replaceDetailFragment(new ModuloFragment());
	}
}
