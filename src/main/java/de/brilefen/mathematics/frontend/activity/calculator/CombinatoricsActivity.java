/*
 * Shows combinatorics by placing a new CombinatoricsFragment in the host panel on every start,
 * replacing any earlier instance.
 */
package de.brilefen.mathematics.frontend.activity.calculator;

import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.CombinatoricsFragment;

public class CombinatoricsActivity extends SimpleFragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();

        setFragment(new CombinatoricsFragment());

    }
}
