/*
 * Adds the current calculation to the chosen favourites folder, saves storage, makes that folder
 * current and opens the favourites screen. Storage is reached through the listener chain
 * owner.activity. A choice equal to the folder count first appends a new folder, so the later
 * get(which) finds a folder in that case too.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

public class FavoriteDialogClickListener2 implements DialogInterface.OnClickListener {
	public final ShareMenuItemListener2 listener;

	public FavoriteDialogClickListener2(ShareMenuItemListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Choosing the entry after the last folder creates a new folder
		if (listener.owner.activity.storage.getFavorites().size() == which) {
			listener.owner.activity.storage.getFavorites().add(new FormulaFolder());
		}

		FavoriteItem item = new FavoriteItem();
		item.type = FavoriteItem.TYPE_CALCULATION;
		// indexOf gives -1 when the equation is not in the store.
		item.index = listener.owner.activity.storage.getTraEquations().indexOf(listener.owner.sequence);
		listener.owner.activity.storage.getFavorites().get(which).items.add(item);

		// Storage is written before the new screen starts, so the added item is already on disk
		// when that screen opens.
		listener.owner.activity.storage.saveToFile(listener.owner.activity.activity);

		// The chosen folder becomes current before the favourites screen is started.
		listener.owner.activity.storage.setCurrentFavorite(listener.owner.activity.storage.getFavorites().get(which));

		Intent intent = new Intent(listener.owner.activity.activity, FavoritesActivity.class);
		intent.putExtra("index", -1);
		listener.owner.activity.startActivity(intent);
	}
}
