/*
 * Click handler that pops up the statistic item menu on the clicked view. It hands choices to
 * ItemMenuItemClickListener, which reads this object's fragment, series and anchor view.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

public class ItemMenuButtonListener implements View.OnClickListener {
    public final StatisticsListFragment fragment;
    public final StatisticSeries item;
    /**
     * Passed on to deleteStatistic when Delete is chosen; the popup itself is anchored on the
     * clicked view v.
     */
    public final View anchorView;

    public ItemMenuButtonListener(StatisticsListFragment fragment, StatisticSeries item, View anchorView) {
        this.fragment = fragment;
        this.item = item;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
        menu.getMenuInflater().inflate(R.menu.menu_statisticitem, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new ItemMenuItemClickListener(this));
    }
}
