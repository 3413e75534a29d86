/*
 * Popup menu handler for a history entry. Delete removes the entry's node from the shared history
 * list and its row view from the history container. Any other id does nothing, and the click is
 * reported as not consumed.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class ShortcutMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ResultMenuClickListener owner;

    public ShortcutMenuItemListener(ResultMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
                CalculatorFragment5.historyItems.remove(owner.node);
                owner.fragment.historyContainer.removeView(owner.anchorView);

                break;
        }
        return false;
    }
}
