/*
 * Binds one FavoriteItem to a view, so a click passes that same item to openSelected on the owning
 * EquationListFragment.
 */
package unnamed;

import android.view.View;

public class OpenItemClickListener implements View.OnClickListener {

    public final EquationListFragment owner;
    public final FavoriteItem item;

    public OpenItemClickListener(EquationListFragment fragment, FavoriteItem item) {
        this.owner = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.openSelected(item);
    }
}
