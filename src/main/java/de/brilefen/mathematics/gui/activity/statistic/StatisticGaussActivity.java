/*
 * Shows a StatTestFragment as the detail fragment. Each onStart creates a fresh instance, makes
 * this activity its listener, hands it to replaceDetailFragment and finally passes a fixed integer
 * to onCountChanged.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.StatTestFragment;

public class StatisticGaussActivity extends SimpleFragmentActivity implements OptionWriter {
    public StatTestFragment gaussFragment;

    @Override
    public void onStart() {
        super.onStart();
        gaussFragment = new StatTestFragment();
        gaussFragment.setListener(this);
        replaceDetailFragment(gaussFragment);
        onCountChanged(Integer.valueOf(2131165434));
    }

    @Override
    public void put(String key, Integer value) {

    }

    @Override
    public void put(String key, String value) {

    }

    @Override
    public void clear2() {
        // OptionWriter's clear2 ends the activity through finish().
        finish();
    }
}
