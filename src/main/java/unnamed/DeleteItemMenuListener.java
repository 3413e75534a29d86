/*
 * Popup menu handler for the delete item: it removes the holder's expression from the static term
 * list of ExpressionListFragment and removes the holder's row view from the fragment's layout.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class DeleteItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final OptionsMenuClickListener holder;

    public DeleteItemMenuListener(OptionsMenuClickListener holder){
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for every item, delete included, tells PopupMenu the click was not
        // consumed.
        if(item.getItemId() == R.id.action_delete){
            ExpressionListFragment.terms.remove(holder.expression);

            holder.fragment.termLayout.removeView(holder.itemView);
        }

        return false;
    }
}
