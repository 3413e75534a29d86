/*
 * Shows a StatisticsFragment as the detail fragment. Each onStart creates it, makes this activity
 * its listener, hands it to replaceDetailFragment and calls onCountChanged with a fixed integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.StatisticsFragment;

public class StatisticListActivity extends SimpleFragmentActivity implements OptionWriter {
    public StatisticsFragment listFragment;

    @Override
    public void onStart() {
        super.onStart();
        listFragment = new StatisticsFragment();
        listFragment.setListener(this);
        replaceDetailFragment(listFragment);
        onCountChanged(Integer.valueOf(2131165435));
    }

    /**
     * Asks the fragment to add a value and ignores the View. The field is null before the first
     * onStart.
     */
    public void addNumber(View view) {
        listFragment.addValue();
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * OptionWriter's clear2 finishes this activity.
     */
    @Override
    public void clear2() {
        finish();
    }
}
