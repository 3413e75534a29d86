package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class MenuItemClickListener5 implements PopupMenu.OnMenuItemClickListener {

    public final HistoryItemClickListener holder;

    public MenuItemClickListener5(HistoryItemClickListener holder) {
        this.holder = holder;
    }

    /**
     * Every branch returns false, so the click is reported as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 2131230890:
                // The entry leaves the shared history and its row leaves the container together,
                // keeping list and screen in step.
                ScreenHost.history.remove(holder.function);
                holder.fragment.historyContainer.removeView(holder.row);
                return false;
            case 2131230866:
                // History entries are transformed and plotted through their first child, not
                // through the wrapper itself.
                ScreenHost.transformFromHistory(holder.fragment, holder.function.childAt(0));
                return false;
            case 2131230867:
                ScreenHost.plotFromHistory(holder.fragment, holder.function.childAt(0));
                return false;
            default:
                return false;
        }
    }
}
