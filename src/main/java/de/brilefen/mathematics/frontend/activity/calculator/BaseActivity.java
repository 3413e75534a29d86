/*
 * Shows base conversion by placing a new BaseConversionFragment in the host panel on every start,
 * replacing any earlier one.
 */
package de.brilefen.mathematics.frontend.activity.calculator;

import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.BaseConversionFragment;

public class BaseActivity extends SimpleFragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();

        setFragment(new BaseConversionFragment());

    }
}
