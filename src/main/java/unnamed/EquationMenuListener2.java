/*
 * Routes item clicks from an expression entry's popup menu to the owning listener's fragment:
 * share the expression through ShareActivity, copy the entry text, open an item chooser, or remove
 * the entry's anchor view from the entries container.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;

/**
 * Handles the popup menu of an expression entry
 */
public class EquationMenuListener2 implements PopupMenu.OnMenuItemClickListener {
	public final ExpressionPopupListener owner;

	public EquationMenuListener2(ExpressionPopupListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share_menu_item:
				// Without a segment, the plain value is shared wrapped in a ValueNode.
				ShareActivity.setFormula(owner.expression, owner.segment == null ?
						new ValueNode(owner.value) : owner.segment);
				CalculatorFragment2.openActivity(owner.fragment, ShareActivity.class);
				break;
			case R.id.copy_text_menu_item:
				AndroidUtils.copyText(CalculatorFragment2.contextActivityOf(owner.fragment), owner.view.getText());
				break;
			case R.id.choose_item_menu_item:
				CalculatorFragment2.showItemChooser(owner.fragment, owner.expression);
				break;
			case R.id.remove_menu_item:
				owner.fragment.entriesContainer.removeView(owner.anchorView);
				break;
		}
		// False is returned for every item, handled or unknown, so the click is reported as not
		// consumed.
		return false;
	}
}
