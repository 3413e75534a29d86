/*
 * Opens the StatisticNormalActivity screen when its view is clicked, by passing that class to
 * ListFragment.openFourth with the fragment it was built with.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticNormalActivity;

public class NormalActivityClickListener implements View.OnClickListener {
    public final ListFragment owner;

    public NormalActivityClickListener(ListFragment listFragment) {
        this.owner = listFragment;
    }

    @Override
    public void onClick(View v) {
        ListFragment.openFourth(this.owner, StatisticNormalActivity.class);
    }
}
