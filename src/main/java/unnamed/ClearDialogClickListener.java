/*
 * On any dialog button, clears the stack of the fragment reached through the confirm listener,
 * removes all its entry views and empties the static saved expression list.
 */
package unnamed;

import android.content.DialogInterface;

public class ClearDialogClickListener implements DialogInterface.OnClickListener {
	public final ConfirmDialogClickListener owner;

	public ClearDialogClickListener(ConfirmDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(DialogInterface dialog, int button) {
		owner.owner.clearStack();
		owner.owner.entryContainer.removeAllViews();
		CalculatorFragment3.savedExpressions.clear();
    }
}
