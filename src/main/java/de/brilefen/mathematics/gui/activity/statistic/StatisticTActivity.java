/*
 * Shows a HypothesisTestFragment2 as the detail fragment. Each onStart builds it, sets this
 * activity as its listener, passes it to replaceDetailFragment and calls onCountChanged with a
 * fixed integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.HypothesisTestFragment2;
import unnamed.OptionWriter;

public class StatisticTActivity extends SimpleFragmentActivity implements OptionWriter {
    public HypothesisTestFragment2 tFragment;

    @Override
    public void onStart() {
        super.onStart();
        tFragment = new HypothesisTestFragment2();
        tFragment.setListener(this);
        replaceDetailFragment(tFragment);
        onCountChanged(Integer.valueOf(2131165437));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * OptionWriter's clear2 closes this activity.
     */
    @Override
    public void clear2() {
        finish();
    }
}
