/*
 * Flips the item's flag in place and asks the owner to rebuild the list, so the row redraws in its
 * new state.
 */
package unnamed;

import android.view.View;

/**
 * Tapping a favorite item's name shows or hides its preview (plot, values or whole formula): the
 * item's enabled flag, which EquationListFragment.refreshList reads and FavoriteItem saves.
 */
public class NameClickListener implements View.OnClickListener {
    public final EquationListFragment owner;
    public final FavoriteItem item;

    public NameClickListener(EquationListFragment owner, FavoriteItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The toggle mutates the shared FavoriteItem itself, so two taps restore the original
        // state.
        item.enabled = !item.enabled;
        owner.refreshList();
    }
}
