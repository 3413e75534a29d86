/*
 * Routes popup menu clicks on an equation entry to share it through ShareActivity, delete it from
 * the store's linear equation list, or open it for editing, all through the owner's fragment.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;

/**
 * Handles the popup menu of an equation entry
 */
public class FunctionMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final PopupMenuClickListener5 owner;

	public FunctionMenuListener(PopupMenuClickListener5 owner) {
		this.owner = owner;
	}

	/**
	 * Removes the solution from the store, then reloads the entries so the deleted row disappears
	 * from the view.
	 */
	public final void removeItem(Solution solution) {
		EquationListFragment4.getStore(owner.fragment).getLinearEquations().remove(solution);
		EquationListFragment4.reloadEntries(owner.fragment);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share_menu_item:
			ShareActivity.setLequation(owner.equation);
			EquationListFragment4.navigateTo(owner.fragment, ShareActivity.class);
			break;
	    case R.id.remove_menu_item:
			removeItem(owner.equation);
			break;
		case R.id.edit_names_menu_item:
			// This last case has no break, and nothing follows it.
			EquationListFragment4.openEntry(owner.fragment, owner.equation);
		}
		return false;
	}
}
