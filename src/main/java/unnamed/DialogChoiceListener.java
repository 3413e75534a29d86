/*
 * Dialog click handler that makes the clicked item index the selection of the statistics
 * fragment's y-value control, then calls refreshValues on that fragment.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogChoiceListener implements DialogInterface.OnClickListener {
	public final ShowOptionsClickListener owner;

	public DialogChoiceListener(ShowOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.yValueLabel.setSelection(which);
		StatisticsFragment.refreshValues(owner.fragment);
	}
}
