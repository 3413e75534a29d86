/*
 * Popup handler: the delete entry removes the item from ExpressionListFragment's static term list
 * and its anchor view from the fragment's term layout; returning false leaves the click
 * unconsumed.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class PopupDeleteListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemMenuClickListener item;

    public PopupDeleteListener(ItemMenuClickListener listener) {
        item = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.popup_delete) {
            ExpressionListFragment.terms.remove(item.item);
            item.fragment.termLayout.removeView(item.anchor);
        }
        return false;
    }
}
