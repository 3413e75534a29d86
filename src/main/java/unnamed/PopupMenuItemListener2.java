/*
 * Acts on the menu that ItemPopupClickListener opens. One item removes the expression from the
 * static history and removes its row view from the container. The other two plot or transform the
 * expression's first child.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

public class PopupMenuItemListener2 implements PopupMenu.OnMenuItemClickListener
{
	public final ItemPopupClickListener owner;

	public PopupMenuItemListener2(ItemPopupClickListener owner)
	{
		this.owner = owner;
	}

	public boolean onMenuItemClick(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 2131230890:
				FunctionEditorFragment.history.remove(owner.expression);
				owner.fragment.historyContainer.removeView(owner.anchor);
				break;
			case 2131230866:
				owner.fragment.plotExpression(owner.expression.childAt(0));
				break;
			case 2131230867:
				owner.fragment.transformExpression(owner.expression.childAt(0));
				break;
		}
		return false;
	}
}
