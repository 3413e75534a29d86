/*
 * Dialog button handler whose constructor and onClick are empty, so the fragment argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(EquationsFragment fragment) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
