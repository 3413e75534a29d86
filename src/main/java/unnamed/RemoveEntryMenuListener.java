/*
 * Handles a history row's popup menu. The Remove item deletes the row's entry from the static
 * history list and its view from the container.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

public class RemoveEntryMenuListener implements OnMenuItemClickListener {

    public final MenuButtonClickListener2 row;

    public RemoveEntryMenuListener(MenuButtonClickListener2 u) {
        row = u;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuRemove) {
            CalculatorFragment5.historyItems.remove(row.target);
            row.owner.historyContainer.removeView(row.anchor);
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
