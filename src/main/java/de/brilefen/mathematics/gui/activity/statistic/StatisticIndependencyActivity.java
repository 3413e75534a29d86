/*
 * Shows a ProbabilityFragment as the detail fragment. Each onStart creates it, sets this activity
 * as its listener, passes it to replaceDetailFragment and calls onCountChanged with a fixed
 * integer.
 */
package de.brilefen.mathematics.gui.activity.statistic;

import android.view.View;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;

import unnamed.OptionWriter;
import unnamed.ProbabilityFragment;

public class StatisticIndependencyActivity extends SimpleFragmentActivity implements OptionWriter {
    public ProbabilityFragment independencyFragment;

    @Override
    public void onStart() {
        super.onStart();
        independencyFragment = new ProbabilityFragment();
        independencyFragment.setListener(this);
        replaceDetailFragment(independencyFragment);
        onCountChanged(Integer.valueOf(2131165433));
    }

    /**
     * Forwards to the fragment's showChooser and ignores the View. The field is set only in
     * onStart, so a call before then hits null.
     */
    public void var(View view) {
        independencyFragment.showChooser();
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
