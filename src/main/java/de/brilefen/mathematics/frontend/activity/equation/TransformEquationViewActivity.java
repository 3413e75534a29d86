/*
 * Shows a TransformEquationViewFragment, created anew on every start, in the host panel with the
 * input icon in the action bar.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.TransformEquationViewFragment;

public class TransformEquationViewActivity extends SimpleFragmentActivity {

    TransformEquationViewFragment fragment;

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new TransformEquationViewFragment();
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }
}
