/*
 * On click, builds a popup menu anchored at the clicked view from the statistic_series resource
 * and shows it. Item choices go to MenuItemClickListener2, which receives this listener, so the
 * fragment, series and view stored here are available to it.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

public class PopupMenuOpenClickListener implements View.OnClickListener {
    public final StatisticTableFragment2 fragment;
    public final DataSeries item;
    public final View anchorView;

    public PopupMenuOpenClickListener(StatisticTableFragment2 fragment, DataSeries item, View anchorView) {
        this.fragment = fragment;
        this.item = item;
        this.anchorView = anchorView;
    }

    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.statistic_series, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener2(this));
    }
}
