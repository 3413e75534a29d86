/*
 * On click, appends a holder of kind ROOT to the shared EquationsFragment item list, then has the
 * owner redraw its list.
 */
package unnamed;

import android.view.View;

public class AddRootClickListener implements View.OnClickListener {
	public final EquationsFragment owner;

	public AddRootClickListener(EquationsFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		NumericInputHolder holder = new NumericInputHolder();
		holder.kind = SolutionKind.ROOT;
		EquationsFragment.items.add(holder);
		owner.refreshList();
	}
}
