/*
 * Shows a StatisticTableFragment as the detail fragment. Each onStart creates it, registers this
 * activity as listener, hands it to replaceDetailFragment and calls onCountChanged with a fixed
 * integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.StatisticTableFragment;

public class StatisticTableActivity extends SimpleFragmentActivity implements OptionWriter {
    public StatisticTableFragment tableFragment;

    @Override
    public void onStart() {
        super.onStart();
        tableFragment = new StatisticTableFragment();
        tableFragment.setListener(this);
        replaceDetailFragment(tableFragment);
        onCountChanged(Integer.valueOf(2131165438));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * OptionWriter's clear2 finishes the activity.
     */
    @Override
    public void clear2() {
        finish();
    }
}
