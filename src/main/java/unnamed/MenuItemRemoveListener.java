/*
 * On the remove item of a variable's popup, deletes the target node from EquationFragment's static
 * saved list and its anchor view from the history layout; other items do nothing.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class MenuItemRemoveListener implements PopupMenu.OnMenuItemClickListener {
    public final VariableMenuClickListener owner;

    public MenuItemRemoveListener(VariableMenuClickListener owner) {
        this.owner = owner;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuRemove) {
            EquationFragment.savedEquations.remove(owner.target);
            owner.owner.historyLayout.removeView(owner.anchor);
        }
        return false;
    }
}
