/*
 * Menu screen for the equation tools: each nav handler asks the EquationMenuFragment in presenter
 * to open one tool. Subclasses store their own fragment in presenter and show it after
 * super.onStart has shown a plain menu fragment.
 */
package de.brilefen.mathematics.gui.activity.equation;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.EquationMenuFragment;

public class EquationActivity extends SimpleFragmentActivity {
    public EquationMenuFragment presenter;

    public void navApproximation(View v) {
        presenter.openApproximationHistory();
    }

    public void navCubic(View v) {
        presenter.openCubicEquation();
    }

    public void navLinear(View v) {
        presenter.openLinearHistory();
    }

    public void navQuadratic(View v) {
        presenter.openQuadraticEquation();
    }

    public void navTransform(View v) {
        presenter.openTransformEquation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment shown here is not stored in presenter, which only subclasses assign.
        replaceDetailFragment(new EquationMenuFragment());
    }
}
