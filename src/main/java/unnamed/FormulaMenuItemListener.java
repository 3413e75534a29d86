package unnamed;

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

		// PopupMenu treats the false returned below as the click not being consumed.
		switch (item.getItemId()) {
			case R.id.edit_formula:
				listener.owner.onDeleteClicked(listener.menuItem, listener.anchor);
				break;
			case R.id.show_matrix:
				SequenceListFragment.openTransformEquation(listener.owner, listener.menuItem);
				break;
			case R.id.remove_formula:
				// The chosen entry's name and term are copied into the shared AppState formula
				// before FormulaActivity is started.
				SequenceListFragment.currentSequence = listener.menuItem;
				SequenceListFragment.setPendingRefresh(listener.owner, true);
				AppState.getInstance().getFormula().setName(SequenceListFragment.currentSequence.getName());
				AppState.getInstance().getFormula().setTerm(SequenceListFragment.currentSequence.getTerm());
				intent = new Intent(SequenceListFragment.getActivity(listener.owner), FormulaActivity.class);
				listener.owner.startActivity(intent);
				break;
			case R.id.variable_formula:
				SequenceListFragment.chooseSequence(listener.owner, listener.menuItem);
				break;
			case R.id.share_formula:
				ShareActivity.setCalculation(listener.menuItem);
				SequenceListFragment.openActivity(listener.owner, ShareActivity.class);
				break;
			default:
				break;
		}

		return false;
	}
}
