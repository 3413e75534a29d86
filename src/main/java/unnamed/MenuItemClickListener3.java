/*
 * Handles the popup menu for a calculation list item, acting on the handler's item and anchor. The
 * navigate entry calls onDeleteClicked and edit calls setSheet. Favorite opens a folder chooser
 * whose answer FavoritesDialogListener handles, sendTo passes the item to ShareActivity, and
 * shortcut broadcasts a launcher install-shortcut request. The method returns false for every
 * entry.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

public class MenuItemClickListener3 implements PopupMenu.OnMenuItemClickListener {
	public final PopupMenuClickListener handler;

	public MenuItemClickListener3(PopupMenuClickListener handler) {
		this.handler = handler;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.navigate: {
			this.handler.owner.onDeleteClicked(this.handler.item, this.handler.anchor);
		}
			break;
		case R.id.edit: {
			this.handler.owner.setSheet(this.handler.item);
		}
			break;
		case R.id.favorite:
			// One slot per favorites folder plus a final "new" entry whose index equals the folder
			// count; FavoritesDialogListener treats that index as a request to create a folder.
			String names[] = new String[this.handler.owner.storage.getFavorites().size() +
					 						 1];
			for (int i = 0; i < this.handler.owner.storage.getFavorites().size(); i++) {
				names[i] = this.handler.owner.storage.getFavorites().get(i).name;
			}
			names[this.handler.owner.storage.getFavorites().size()] = this.handler.owner.getActivity().getString(R.string.statisticNew);
			AlertDialog.Builder builder = new AlertDialog.Builder(this.handler.owner.getActivity());
			builder.setTitle(this.handler.owner.getActivity().getString(R.string.favoritesSheetChoose));
			builder.setItems(names, new FavoritesDialogListener(this));

			builder.show();
			break;
		case R.id.sendTo:
			ShareActivity.setCalculationList(this.handler.item);
			this.handler.owner.openActivity(ShareActivity.class);
			break;
		case R.id.shortcut:
			String cmd = this.handler.item.getTitle();
			
			// A title that is empty or only whitespace gets no shortcut.
			if (cmd.trim().length() > 0) {
				// The shortcut reopens SideNavigationActivity with shortcut "calclist" and the
				// item title as target; NEW_TASK lets it start from the launcher and CLEAR_TOP
				// removes activities above an existing instance.
				Intent shortcutIntent = new Intent(this.handler.owner.activity.getApplicationContext(), SideNavigationActivity.class);
				shortcutIntent.putExtra("shortcut", "calclist");
				shortcutIntent.putExtra("target", this.handler.item.getTitle());
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Intent intent = new Intent();
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.handler.item.getTitle());
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this.handler.owner.activity.getApplicationContext(), R.drawable.icon));
				// The broadcast carries the target intent, the title as label and the app icon
				// resource.
				intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		    	this.handler.owner.activity.getApplicationContext().sendBroadcast(intent);
			}
			break;
		default:
			break;
		}
		// Returning false reports the click as not consumed, whichever entry was chosen.
		return false;
	}
}
