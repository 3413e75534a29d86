package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

public class FavoriteDialogClickListener implements DialogInterface.OnClickListener {
    public final ItemMenuListener owner;

    public FavoriteDialogClickListener(ItemMenuListener owner) {
        this.owner = owner;
    }

    /**
     * `which` is the chosen row; the row equal to the folder count stands for a new folder.
     */
    public void onClick(DialogInterface dialog, int which) {
        // the last entry of the dialog stands for a new folder
        if (ComplexFragment.getFavoritesForSizeCheck(owner.owner.fragment).getFolders().size() == which) {
            // The folder is added before get(which) below, so that index becomes valid.
            ComplexFragment.getFavoritesForNewFolder(owner.owner.fragment).getFolders().add(new FormulaFolder());
        }

        FavoriteItem item = new FavoriteItem();
        item.type = FavoriteItem.TYPE_STATISTIC;
        // The position in the equation list; indexOf gives -1 if the equation is absent.
        item.index = ComplexFragment.getEquationList(owner.owner.fragment).getEquations().indexOf(owner.owner.equation);
        ((FormulaFolder) ComplexFragment.getFavoritesForItem(owner.owner.fragment).getFolders().get(which)).items.add(item);
        // The favorites are saved before the folder opens and the favorites screen starts.
        ComplexFragment.getFavoritesStorage(owner.owner.fragment).save(ComplexFragment.getFavoritesToSave(owner.owner.fragment));
        ComplexFragment.getFolderViewer(owner.owner.fragment).openFolder((FormulaFolder) ComplexFragment.getFavoritesForOpen(owner.owner.fragment).getFolders().get(which));

        Intent intent = new Intent(ComplexFragment.getHostActivity(owner.owner.fragment), FavoritesActivity.class);
        intent.putExtra("index", -1);
        owner.owner.fragment.startActivity(intent);
    }
}
