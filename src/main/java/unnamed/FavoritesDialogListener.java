package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

/**
 * Handles the folder choice. The index equal to the folder count is the "new folder" entry placed
 * last.
 */
public class FavoritesDialogListener implements DialogInterface.OnClickListener {
	public final MenuItemClickListener3 parent;

	public FavoritesDialogListener(MenuItemClickListener3 parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int id) {
		// Choosing the last entry creates a folder first, so get(id) below finds it.
		if (CalculationListFragment.favoritesForFolderCheck(this.parent.handler.owner).getFolders().size() == id) {
			CalculationListFragment.favoritesForNewFolder(this.parent.handler.owner).getFolders().add(new FormulaFolder());
		}
		
		FavoriteItem favorite = new FavoriteItem();
		favorite.type = FavoriteItem.TYPE_FORMULA;
		// The favorite refers to the calculation by its list index, which is -1 when the item is
		// not in the list.
		favorite.id = CalculationListFragment.calculationsOf(this.parent.handler.owner).getCalculations().indexOf(this.parent.handler.item);
		CalculationListFragment.favoritesForFolderItem(this.parent.handler.owner).getFolders().get(id).items.add(favorite);

		// Saved and selected before the favorites activity is started.
		CalculationListFragment.favoritesStore(this.parent.handler.owner).save(CalculationListFragment.favoritesToStore(this.parent.handler.owner));
		CalculationListFragment.favoritesSelector(this.parent.handler.owner).select(CalculationListFragment.favoritesForSelection(this.parent.handler.owner).getFolders().get(id));
		
		Intent intent = new Intent(CalculationListFragment.contextOf(this.parent.handler.owner), FavoritesActivity.class);
		intent.putExtra("index", -1);
		this.parent.handler.owner.startActivity(intent);
	}
}
