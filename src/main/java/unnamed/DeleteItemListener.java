/*
 * Popup menu handler for one saved-expression row. When the chosen item's id matches the constant,
 * it removes the row's expression from the shared savedExpressions list and then the row view from
 * the fragment's entry container.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class DeleteItemListener
implements PopupMenu.OnMenuItemClickListener {
    public final FunctionMenuClickListener2 owner;

    public DeleteItemListener(FunctionMenuClickListener2 listener) {
        this.owner = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 2131230890) {
            CalculatorFragment3.savedExpressions.remove(this.owner.function);
            FunctionMenuClickListener2 functionMenuClickListener2 = this.owner;
            functionMenuClickListener2.fragment.entryContainer.removeView(functionMenuClickListener2.row);
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
