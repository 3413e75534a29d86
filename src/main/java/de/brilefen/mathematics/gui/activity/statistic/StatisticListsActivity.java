/*
 * Shows a StatisticsListFragment as the detail fragment. Each onStart creates a new instance,
 * registers this activity as listener, passes it to replaceDetailFragment and calls
 * onCountChanged. It uses the same fixed value as StatisticListActivity.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.StatisticsListFragment;

public class StatisticListsActivity extends SimpleFragmentActivity implements OptionWriter {
    public StatisticsListFragment listsFragment;

    @Override
    public void onStart() {
        super.onStart();
        listsFragment = new StatisticsListFragment();
        listsFragment.setListener(this);
        replaceDetailFragment(listsFragment);
        onCountChanged(Integer.valueOf(2131165435));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    /**
     * OptionWriter's clear2 closes the activity.
     */
    @Override
    public void clear2() {
        finish();
    }
}
