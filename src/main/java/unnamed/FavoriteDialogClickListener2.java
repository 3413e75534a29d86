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
		if (FormulaListFragment.getSettings(listener.owner.fragment).getFolders().size() == which) {
			FormulaListFragment.getProfile(listener.owner.fragment).getFolders().add(new FormulaFolder());
		}

		FavoriteItem item = new FavoriteItem();
		item.type = FavoriteItem.TYPE_FORMULA;
		// indexOf gives -1 when the formula is not in the store.
		item.index = FormulaListFragment.getStore(listener.owner.fragment).getFormulas().indexOf(listener.owner.item);
		((FormulaFolder) FormulaListFragment.getWorkspace(listener.owner.fragment).getFolders().get(which)).items.add(item);

		// The document is saved before the folder is added to the root and before the favorites
		// screen opens.
		FormulaListFragment.getDocument(listener.owner.fragment).save(FormulaListFragment.getHostActivity(listener.owner.fragment));

		FormulaListFragment.getRoot(listener.owner.fragment).addFolder((FormulaFolder) FormulaListFragment.getSession(listener.owner.fragment).getFolders().get(which));

		Intent intent = new Intent(FormulaListFragment.getParentActivity(listener.owner.fragment), FavoritesActivity.class);
		// Opens FavoritesActivity with the index extra fixed at -1.
		intent.putExtra("index", -1);
		listener.owner.fragment.startActivity(intent);
	}
}
