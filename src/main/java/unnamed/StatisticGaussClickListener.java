/*
 * Click handler that passes the stored fragment and the StatisticGaussActivity class to
 * ListFragment.openFifth.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticGaussActivity;

public class StatisticGaussClickListener implements View.OnClickListener {
    public final ListFragment host;

    public StatisticGaussClickListener(ListFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        ListFragment.openFifth(host, StatisticGaussActivity.class);
    }
}
