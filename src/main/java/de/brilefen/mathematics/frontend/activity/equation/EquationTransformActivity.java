/*
 * Shows equation transforms in a new fragment on every start. Back closes an open detail first and
 * finishes the activity only when no item is selected.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.EquationTransformFragment;

public class EquationTransformActivity extends SimpleFragmentActivity {

    EquationTransformFragment fragment;

    @Override
    public void onBackPressed() {
        // A non-null selectedItem means a detail is shown, so back only closes it here.
        if (fragment.selectedItem != null) {
            fragment.closeDetail();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new EquationTransformFragment();
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }
}
