/*
 * Dialog click handler whose click does nothing. The constructor ignores its ErrorDialogRunnable
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(ErrorDialogRunnable errorDialogRunnable) {
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
