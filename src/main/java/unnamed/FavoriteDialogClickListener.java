/*
 * Handles the folder chosen in the dialog built by ItemMenuListener: adds the equation to that
 * favorites folder, saves storage, selects the folder and opens FavoritesActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

public class FavoriteDialogClickListener implements DialogInterface.OnClickListener {
    public final ItemMenuListener owner;

    public FavoriteDialogClickListener(ItemMenuListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // the last entry of the dialog stands for a new folder
        if (owner.owner.fragment.storage.getFavorites().size() == which) {
            owner.owner.fragment.storage.getFavorites().add(new FormulaFolder());
        }

        FavoriteItem item = new FavoriteItem();
        item.type = FavoriteItem.TYPE_STATISTIC;
        // The item stores the equation's position in the named-function list, not the equation;
        // indexOf yields -1 if it is absent.
        item.index = owner.owner.fragment.storage.getNamedFunctions().indexOf(owner.owner.equation);
        ((FormulaFolder) owner.owner.fragment.storage.getFavorites().get(which)).items.add(item);
        owner.owner.fragment.storage.saveToFile(owner.owner.fragment.activity);
        owner.owner.fragment.storage.setCurrentFavorite((FormulaFolder) owner.owner.fragment.storage.getFavorites().get(which));

        Intent intent = new Intent(owner.owner.fragment.activity, FavoritesActivity.class);
        intent.putExtra("index", -1);
        owner.owner.fragment.startActivity(intent);
    }
}
