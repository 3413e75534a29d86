/*
 * Handles a pick from a function row's popup menu by its item id. One id removes the holder's
 * function from the static history list and its row from the container. Two others pass the
 * function's first child to transformExpression or plotExpression. Every path returns false.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class MenuItemClickListener5 implements PopupMenu.OnMenuItemClickListener {

    public final FunctionMenuOpener holder;

    public MenuItemClickListener5(FunctionMenuOpener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 2131230890:
                FunctionEditorFragment.history.remove(holder.function);
                holder.fragment.historyContainer.removeView(holder.row);
                return false;
            case 2131230867:
                holder.fragment.transformExpression(holder.function.childAt(0));
                return false;
            case 2131230866:
                holder.fragment.plotExpression(holder.function.childAt(0));
                return false;
            default:
                return false;
        }
    }
}
