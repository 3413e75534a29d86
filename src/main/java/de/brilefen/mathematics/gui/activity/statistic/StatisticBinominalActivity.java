/*
 * Shows a BinomialTestFragment as the detail fragment. On every onStart it builds a new instance,
 * registers this activity as its listener, passes it to replaceDetailFragment, then calls
 * onCountChanged with a fixed integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.BinomialTestFragment;
import unnamed.OptionWriter;

public class StatisticBinominalActivity extends SimpleFragmentActivity implements OptionWriter {
    public BinomialTestFragment binomialFragment;

    @Override
    public void onStart() {
        super.onStart();
        binomialFragment = new BinomialTestFragment();
        binomialFragment.setListener(this);
        replaceDetailFragment(binomialFragment);
        onCountChanged(Integer.valueOf(2131165432));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    @Override
    public void clear2() {
        // OptionWriter's clear2 closes this activity.
        finish();
    }
}
