/*
 * Cubic equation screen that creates and shows a new EquationCubicFragment on every start, with
 * the input icon in the action bar. The calc button and the coefficient buttons a to d are
 * forwarded to the fragment field that onStart assigns.
 */
package de.brilefen.mathematics.frontend.activity.equation;

import android.view.View;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.EquationCubicFragment;

public class EquationCubicActivity extends SimpleFragmentActivity {

    EquationCubicFragment fragment;

    public void calc(View v) {
        fragment.calc();
    }

    public void inputA(View v) {
        fragment.inputA();
    }

    public void inputB(View v) {
        fragment.inputB();
    }

    public void inputC(View v) {
        fragment.inputC();
    }

    public void inputD(View v) {
        fragment.inputD();
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new EquationCubicFragment();
        setFragment(fragment);
        setActionBarIcon(R.drawable.ic_input_dark);

    }
}
