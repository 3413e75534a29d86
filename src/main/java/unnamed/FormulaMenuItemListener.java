/*
 * Dispatches popup-menu choices for one sequence entry to the owning list fragment. The sequence
 * is listener.anchor and the fragment is listener.menuItem. Most cases hand the sequence to a
 * fragment method. The remove_formula case instead loads the sequence's name and expression into
 * the shared AppState editor, marks the fragment for a refresh and starts FormulaActivity. Every
 * case returns false, so the click is always reported as unhandled.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;

public class FormulaMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public final FunctionMenuClickListener listener;

	public FormulaMenuItemListener(FunctionMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent;

		switch (item.getItemId()) {
			case R.id.edit_formula:
				listener.menuItem.removeSequence(listener.anchor, listener.itemView);
				break;
			case R.id.show_matrix:
				listener.menuItem.openTransform(listener.anchor);
				break;
			case R.id.remove_formula:
				// The static currentSequence has to be set first, because the next two lines read
				// the name and expression back from it.
				SequenceListFragment.currentSequence = listener.anchor;
				listener.menuItem.pendingRefresh = true;
				AppState.getInstance().getEditor().setText(SequenceListFragment.currentSequence.getName());
				AppState.getInstance().getEditor().setRoot(SequenceListFragment.currentSequence.getExpression());
				intent = new Intent(listener.menuItem.activity, FormulaActivity.class);
				listener.menuItem.startActivity(intent);
				break;
			case R.id.variable_formula:
				listener.menuItem.showSequenceChooser(listener.anchor);
				break;
			case R.id.share_formula:
				ShareActivity.setCalculation(listener.anchor);
				listener.menuItem.openActivity(ShareActivity.class);
				break;
			default:
				break;
		}

		return false;
	}
}
