/*
 * Hosts a PrimeFactorFragment and forwards the layout's add, clear and digit clicks to it.
 */
package de.brilefen.mathematics.frontend.activity.calculator;

import android.view.View;

import de.brilefen.mathematics.frontend.activity.SimpleFragmentActivity;

import unnamed.PrimeFactorFragment;

public class PrimeFactorActivity extends SimpleFragmentActivity {

    /**
     * Set in onStart to a new instance each time, so the forwarders always reach the fragment
     * currently shown and rely on onStart having run.
     */
    PrimeFactorFragment fragment;

    public void addNumber(View v) {
        fragment.addNumber();
    }

    public void clear(View v) {
        fragment.clear();
    }

    public void inputNumber(View v) {
        fragment.inputNumber(v);
    }

    @Override
    protected void onStart() {
        super.onStart();

        fragment = new PrimeFactorFragment();
        setFragment(fragment);

    }
}
