/*
 * Handles one favorite item's menu and reaches the list fragment through owner.owner. Delete
 * passes the item and its anchor to onDeleteClick. Move stores the item in the static
 * EquationListFragment.item and then lists every favorite folder name in a dialog whose clicks go
 * to the fragment.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.R;

/**
 * The menu of one favorite item (PopupMenuListener): delete it, or move it to another folder,
 * which the folder dialog hands to EquationListFragment.onClick.
 */
public class FavoriteItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenuListener owner;

    public FavoriteItemMenuListener(PopupMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        EquationListFragment fragment = owner.owner;
        if (menuItem.getItemId() == R.id.delete_menu_item) {
            fragment.onDeleteClick(owner.menuHost, owner.anchor);
        } else if (menuItem.getItemId() == R.id.move_menu_item) {
            // The item is stored here because the dialog's click callback delivers only the index
            // of the chosen folder.
            EquationListFragment.item = owner.menuHost;
            String[] names = new String[fragment.storage.getFavorites().size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fragment.storage.getFavorites().get(i).name;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.favoritesSheetChoose);
            builder.setItems(names, fragment);
            builder.show();
        }
        // False is returned for every choice, reporting the click as not consumed.
        return false;
    }
}
