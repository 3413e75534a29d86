/*
 * The delete menu item removes the entry's expression from CalculatorFragment3's static
 * savedExpressions and its view from the host's entry container. Other items do nothing, and false
 * is returned in every case.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class RemoveItemMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PopupMenuClickListener6 owner;

    public RemoveItemMenuListener(PopupMenuClickListener6 listener) {
        this.owner = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.popup_delete) {
            CalculatorFragment3.savedExpressions.remove(owner.expression);
            owner.host.entryContainer.removeView(owner.anchor);
        }
        return false;
    }
}
