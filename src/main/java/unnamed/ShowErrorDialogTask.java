/*
 * Runnable that dismisses the progress dialog of owner.owner, then shows an alert whose title,
 * message and single button come from string resources.
 */
package unnamed;

import android.app.AlertDialog;

public class ShowErrorDialogTask implements Runnable {

	public final SolveThread owner;

	public ShowErrorDialogTask(SolveThread owner) {
		this.owner = owner;
	}

	public void run() {
		// Any exception from dismissing is swallowed so that the alert is still shown.
		try {
			this.owner.owner.progressDialog.dismiss();
		} catch (Exception Ex) {
		}

		AlertDialog dialog = AndroidUtils.createDialogBuilder(owner.owner.activity).create();
		dialog.setTitle(this.owner.owner.getResources().getString(2131558533));
		dialog.setMessage(this.owner.owner.getResources().getString(2131558552));
		// The button's listener is NoOpDialogListener3, given this task.
		dialog.setButton(this.owner.owner.getResources().getString(2131558645), new NoOpDialogListener3(this));
		dialog.show();
	}

}
