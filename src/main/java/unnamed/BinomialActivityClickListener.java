/*
 * Opens the StatisticBinominalActivity screen when its view is clicked, by passing that class to
 * ListFragment.openThird together with the fragment it was built with.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticBinominalActivity;

public class BinomialActivityClickListener implements View.OnClickListener {
    public final ListFragment owner;

    public BinomialActivityClickListener(ListFragment listFragment) {
        this.owner = listFragment;
    }

    @Override
    public void onClick(View v) {
        ListFragment.openThird(this.owner, StatisticBinominalActivity.class);
    }
}
