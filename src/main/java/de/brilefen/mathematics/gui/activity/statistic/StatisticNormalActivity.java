/*
 * Shows a HypothesisTestFragment as the detail fragment. On every onStart a new instance is
 * created, given this activity as listener and passed to replaceDetailFragment, and then
 * onCountChanged receives a fixed integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.HypothesisTestFragment;
import unnamed.OptionWriter;

public class StatisticNormalActivity extends SimpleFragmentActivity implements OptionWriter {
    public HypothesisTestFragment normalFragment;

    @Override
    public void onStart() {
        super.onStart();
        normalFragment = new HypothesisTestFragment();
        normalFragment.setListener(this);
        replaceDetailFragment(normalFragment);
        onCountChanged(Integer.valueOf(2131165439));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * Ends the activity when OptionWriter's clear2 is called.
     */
    @Override
    public void clear2() {
        finish();
    }
}
