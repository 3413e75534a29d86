/*
 * Error reporter that runs on the UI thread with the CalcThread that failed. It reads the
 * fragment, its activity and its progress dialog through that thread's fragment field. It then
 * replaces the spinner with a one-button alert built from string resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import de.brilefen.mathematics.R;

/**
 * Posted to the UI thread when CalcThread fails with an exception other than MathException: closes
 * the progress dialog and shows the unknown-error dialog.
 */
public class ErrorRunnable implements Runnable {
    public final CalcThread owner;

    public ErrorRunnable(CalcThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Any failure while dismissing is ignored, so the error dialog still appears when the
            // progress dialog is already gone.
            owner.fragment.progressDialog.dismiss();
        } catch (Exception e) {
        }
        AlertDialog alert = AndroidUtils.createDialogBuilder(owner.fragment.activity).create();
        alert.setTitle(owner.fragment.getResources().getString(R.string.list_error));
        alert.setMessage(owner.fragment.getResources().getString(R.string.unknown_error_occured));
        // A null listener means the OK button only closes the dialog.
        alert.setButton(owner.fragment.getResources().getString(R.string.description_ok), (DialogInterface.OnClickListener) null);
        alert.show();
    }
}
