/*
 * Handles popup menu choices for the table item held by its PopupMenuOpenClickListener owner: one
 * id removes the table, one shares it through ShareActivity, and one opens it in
 * StatisticTableEditorActivity.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.statistic.StatisticTableEditorActivity;

public class MenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {

	public final PopupMenuOpenClickListener owner;

	public MenuItemClickListener2(PopupMenuOpenClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Any other item id does nothing; every path returns false, reporting the click as not
	 * consumed.
	 */
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case 2131230890: {
				this.owner.fragment.removeTable(this.owner.item, this.owner.anchorView);
				break;
			}
			case 2131231119: {
				// The table is handed to ShareActivity through a static setter before that
				// activity is launched.
				ShareActivity.setStatisticTable(this.owner.item);
				StatisticTableFragment2.launchActivity(this.owner.fragment, ShareActivity.class);
				break;
			}
			case 2131230905: {
				// The data store's current table is set before launching, so it is in place when
				// the editor starts.
				StatisticTableFragment2.getDataStore(this.owner.fragment).setCurrentTable(this.owner.item);
				StatisticTableFragment2.launchActivityFrom(this.owner.fragment, StatisticTableEditorActivity.class);
				break;
			}
		}

		return false;
	}
	
}
