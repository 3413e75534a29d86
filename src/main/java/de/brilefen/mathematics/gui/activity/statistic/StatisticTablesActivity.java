/*
 * Shows a StatisticTableFragment2 as the detail fragment. Each onStart builds it, makes this
 * activity its listener, passes it to replaceDetailFragment and calls onCountChanged with a fixed
 * integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.StatisticTableFragment2;

public class StatisticTablesActivity extends SimpleFragmentActivity implements OptionWriter {
    public StatisticTableFragment2 tablesFragment;

    @Override
    public void onStart() {
        super.onStart();
        tablesFragment = new StatisticTableFragment2();
        tablesFragment.setListener(this);
        replaceDetailFragment(tablesFragment);
        onCountChanged(Integer.valueOf(2131165438));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * OptionWriter's clear2 ends the activity.
     */
    @Override
    public void clear2() {
        finish();
    }
}
