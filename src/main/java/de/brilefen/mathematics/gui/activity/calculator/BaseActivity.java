/*
 * Each time the activity starts, its detail area is replaced by a new ExpressionListFragment2.
 */
package de.brilefen.mathematics.gui.activity.calculator;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.ExpressionListFragment2;

public class BaseActivity extends SimpleFragmentActivity {
	@Override
	public void onStart() {
		super.onStart();
		replaceDetailFragment(new ExpressionListFragment2());
	}
}
