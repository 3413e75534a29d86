/*
 * Handles the choice made in the favorites folder dialog. It adds the popup's current calculation
 * as a formula favorite to the chosen folder, saves storage, marks that folder as current and
 * opens the favorites screen with index -1.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

public class FavoritesDialogListener implements DialogInterface.OnClickListener {
	public final MenuItemClickListener3 parent;

	public FavoritesDialogListener(MenuItemClickListener3 parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick (DialogInterface dialog, int id) {
		// The dialog lists one extra entry after all folders; picking it (id 3 when there are 3
		// folders) appends a new empty folder first, so get(id) below finds it.
		if (this.parent.handler.owner.storage.getFavorites().size() == id) {
			this.parent.handler.owner.storage.getFavorites().add(new FormulaFolder());
		}
		
		FavoriteItem favorite = new FavoriteItem();
		favorite.type = FavoriteItem.TYPE_FORMULA;
		// The favorite stores the item's position in the calculation list rather than the item
		// itself.
		favorite.index = this.parent.handler.owner.storage.getCalcs().indexOf(this.parent.handler.item);
		this.parent.handler.owner.storage.getFavorites().get(id).items.add(favorite);

		this.parent.handler.owner.storage.saveToFile(this.parent.handler.owner.activity);
		this.parent.handler.owner.storage.setCurrentFavorite(this.parent.handler.owner.storage.getFavorites().get(id));
		
		Intent intent = new Intent(this.parent.handler.owner.activity, FavoritesActivity.class);
		intent.putExtra("index", -1);
		this.parent.handler.owner.startActivity(intent);
	}
}
