/*
 * Handles one history entry's popup menu: the remove item drops the entry's formula from
 * EquationFragment's static saved equations and removes its row view from the history layout.
 * False is returned for every item.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	public final ItemMenuClickListener3 owner;

	public PopupMenuItemListener(ItemMenuClickListener3 owner)
	{
		this.owner = owner;		
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.history_item_remove:
			EquationFragment.savedEquations.remove(owner.formula);
			owner.fragment.historyLayout.removeView(owner.itemView);
			break;
		}
		return false;
	}
}
