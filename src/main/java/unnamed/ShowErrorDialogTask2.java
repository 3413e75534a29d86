/*
 * Replaces the calculation thread's progress dialog with an error dialog whose title, message and
 * OK button come from string resources. Any exception from dismissing the progress dialog is
 * ignored, so the error dialog still shows.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;

public class ShowErrorDialogTask2 implements Runnable {
    public final CalcThread owner;

    public ShowErrorDialogTask2(CalcThread calcThread) {
        this.owner = calcThread;
    }

    @Override
    public void run() {
        try {
            this.owner.fragment.progressDialog.dismiss();
        } catch (Exception e) {
        }
        AlertDialog.Builder alertDialog = AndroidUtils.createDialogBuilder(this.owner.fragment.activity);
        AlertDialog dialog = alertDialog.create();
        dialog.setTitle(this.owner.fragment.getResources().getString(R.string.str_errorFunction));
        dialog.setMessage(this.owner.fragment.getResources().getString(R.string.str_errorEvaluation));
        dialog.setButton(this.owner.fragment.getResources().getString(R.string.str_ok), new DismissClickListener2(this));
        dialog.show();
    }
}
