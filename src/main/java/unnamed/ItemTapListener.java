/*
 * Holds one FavoriteItem and hands it to the EquationListFragment's openSelected on every click,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

public class ItemTapListener implements View.OnClickListener {
    public final EquationListFragment presenter;
    public final FavoriteItem item;

    public ItemTapListener(EquationListFragment equationListFragment, FavoriteItem favoriteItem) {
        this.presenter = equationListFragment;
        this.item = favoriteItem;
    }

    @Override
    public void onClick(View view) {
        this.presenter.openSelected(this.item);
    }
}
