/*
 * Equation type menu that shows an EquationFragment and forwards each navigation button to the
 * matching fragment method: approximation, cubic, linear, quadratic or transform. The fragment is
 * recreated on every start, so the forwarders rely on onStart having run.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import android.view.View;

import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.EquationFragment;

public class EquationActivity extends SimpleFragmentActivity {

    EquationFragment fragment;

    public void navApproximation(View v) {
        fragment.navApproximation();
    }

    public void navCubic(View v) {
        fragment.navCubic();
    }

    public void navLinear(View v) {
        fragment.navLinear();
    }

    public void navQuadratic(View v) {
        fragment.navQuadratic();
    }

    public void navTransform(View v) {
        fragment.navTransform();
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new EquationFragment();
        setFragment(fragment);

    }
}
