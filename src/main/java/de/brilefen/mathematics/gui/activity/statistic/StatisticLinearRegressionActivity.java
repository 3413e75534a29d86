/*
 * Shows a FunctionListFragment as the detail fragment. Each onStart builds it, registers this
 * activity as listener, passes it to replaceDetailFragment and calls onCountChanged with a fixed
 * integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.FunctionListFragment;
import unnamed.OptionWriter;

public class StatisticLinearRegressionActivity extends SimpleFragmentActivity implements OptionWriter {
    public FunctionListFragment linearRegressionFragment;

    @Override
    public void onStart() {
        super.onStart();
        linearRegressionFragment = new FunctionListFragment();
        linearRegressionFragment.setListener(this);
        replaceDetailFragment(linearRegressionFragment);
        onCountChanged(Integer.valueOf(2131165436));
    }

    /**
     * Forwards to chooseFunction and ignores the View. It needs onStart to have run first, because
     * the fragment field is null until then.
     */
    public void var(View view) {
        linearRegressionFragment.chooseFunction();
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * Closes the activity when OptionWriter's clear2 is invoked.
     */
    @Override
    public void clear2() {
        finish();
    }
}
