/*
 * Handles the popup of an expression list row: the show_result item removes the row's node from
 * the static entry list and its view from the container. It returns false for every item.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuClickListener2 owner;

    public PopupMenuItemClickListener(PopupMenuClickListener2 popupMenuClickListener2) {
        this.owner = popupMenuClickListener2;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.show_result) {
            ExpressionListFragment2.entries.remove(this.owner.node);
            this.owner.fragment.entryContainer.removeView(this.owner.view);
        }
        return false;
    }
}
