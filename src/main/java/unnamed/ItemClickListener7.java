/*
 * Click handler bound to one history entry; any click passes the adapter and that entry to the
 * static NavigationAdapter.open.
 */
package unnamed;

import android.view.View;

public class ItemClickListener7 implements View.OnClickListener {
	public final HistoryEntry entry;
	public final NavigationAdapter owner;

	public ItemClickListener7(final NavigationAdapter listAdapter, final HistoryEntry entry2) {
		owner = listAdapter;
		entry = entry2;
	}

	@Override
	public void onClick(final View view) {
		NavigationAdapter.open(owner, entry);
	}

}
