/*
 * Handles the popup menu for one equation of EquationMenuListener's fragment. Remove passes the
 * equation and anchor view to the fragment's long-click handler. Share stores the equation in
 * ShareActivity before opening it. Expand loads the equation's node into the shared editor before
 * opening FunctionInputActivity. Favorites builds a folder-choice dialog that
 * FavoriteDialogClickListener handles.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final EquationMenuListener owner;

    public ItemMenuListener(EquationMenuListener owner) {
        this.owner = owner;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuRemove) {
            owner.fragment.onItemLongClicked((FunctionLabel) owner.equation, owner.anchor);
        } else if (item.getItemId() == R.id.menuShare) {
            ShareActivity.setLFunction(owner.equation);
            owner.fragment.openActivity(ShareActivity.class);
        } else if (item.getItemId() == R.id.menuExpand) {
            AppState.getInstance().getEditor().setRoot(owner.equation.node);
            owner.fragment.openActivity(FunctionInputActivity.class);
        } else if (item.getItemId() == R.id.menuFavorites) {
            // one entry per folder plus a last entry for a new folder
            String[] items = new String[owner.fragment.storage.getFavorites().size() + 1];
            for (int i = 0; i < owner.fragment.storage.getFavorites().size(); i++) {
                items[i] = ((FormulaFolder) owner.fragment.storage.getFavorites().get(i)).name;
            }
            // The extra slot sits at the index equal to the folder count, which
            // FavoriteDialogClickListener checks to create a new folder.
            items[owner.fragment.storage.getFavorites().size()] = owner.fragment.getActivity().getString(R.string.menu_new_folder);

            AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
            builder.setTitle(owner.fragment.getActivity().getString(R.string.menu_select_folder));
            builder.setItems(items, new FavoriteDialogClickListener(this));
            builder.show();
        }
        // Returns false in every case, reporting the item as not consumed.
        return false;
    }
}
