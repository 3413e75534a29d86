/*
 * Popup menu handler for a PopupMenuClickListener3. Choosing the delete item removes the host's
 * formulaView from the static ExpressionListFragment2.entries list and removes its anchorView from
 * the activity's entryContainer. Every path returns false.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.view.MenuItem;

public class MenuItemClickListener4 implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    public final PopupMenuClickListener3 host;

    public MenuItemClickListener4(PopupMenuClickListener3 host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            ExpressionListFragment2.entries.remove(host.formulaView);
            this.host.activity.entryContainer.removeView(host.anchorView);
            return false;
        }
        return false;
    }
}
