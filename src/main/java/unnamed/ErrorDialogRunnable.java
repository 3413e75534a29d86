/*
 * Runs on the UI thread after a SolveThread fails with a non-math exception, replacing the
 * progress dialog with an error alert built from string resources.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;

public class ErrorDialogRunnable implements Runnable {
    public final SolveThread owner;

    public ErrorDialogRunnable(SolveThread owner) {
        this.owner = owner;
    }

    public void run() {
        // Dismissal errors are swallowed so that the alert still appears, for example when the
        // dialog is no longer showing.
        try {
            this.owner.owner.progressDialog.dismiss();
        } catch (Exception e) {
        }
        AlertDialog alert = AndroidUtils.createDialogBuilder(this.owner.owner.activity).create();
        alert.setTitle(this.owner.owner.getResources().getString(R.string.list_error));
        alert.setMessage(this.owner.owner.getResources().getString(R.string.unknown_error_occured));
        alert.setButton(this.owner.owner.getResources().getString(R.string.description_ok), new NoOpDialogClickListener(this));
        alert.show();
    }
}
