/*
 * Dispatches a popup choice by menu item id for the row that owner holds: its item, anchor view
 * and fragment. Remove and share are handed to the fragment. Expand loads the shared editor and
 * then opens the function input. Favorites builds a folder chooser, and AddToFavoritesListener
 * handles the pick.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

/**
 * Popup menu of a function row in the function list, the twin of ItemMenuListener for a
 * polynomial: remove, share, edit in the function input, or add to a favorites folder.
 */
public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MenuButtonClickListener owner;

    public MenuItemClickListener(MenuButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuRemove) {
            // Removal goes through the same handler a long press uses, passing the row's item and
            // its anchor view.
            owner.fragment.onItemLongClicked(owner.item, owner.anchorView);
        } else if (item.getItemId() == R.id.menuShare) {
            ShareActivity.setFunction(owner.item);
            owner.fragment.openActivity(ShareActivity.class);
        } else if (item.getItemId() == R.id.menuExpand) {
            // The editor gets the item's function tree and name before the input screen opens, so
            // that screen starts on this function.
            AppState.getInstance().getEditor().setRoot(owner.item.toFunction());
            AppState.getInstance().getEditor().setText(owner.item.label);
            owner.fragment.openActivity(FunctionInputActivity.class);
        } else if (item.getItemId() == R.id.menuFavorites) {
            // The last entry stands for a new folder.
            String[] items = new String[owner.fragment.storage.getFavorites().size() + 1];
            // Folder i of the favorites becomes entry i. With 2 folders the array has 3 entries,
            // and index 2 holds the new-folder label.
            for (int i = 0; i < owner.fragment.storage.getFavorites().size(); i++) {
                items[i] = ((FormulaFolder) owner.fragment.storage.getFavorites().get(i)).name;
            }
            items[items.length - 1] = owner.fragment.getActivity().getString(R.string.menu_new_folder);
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
            builder.setTitle(owner.fragment.getActivity().getString(R.string.menu_select_folder));
            builder.setItems(items, new AddToFavoritesListener(this));
            builder.show();
        }
        // False is returned for every id, including the ones handled above.
        return false;
    }
}
