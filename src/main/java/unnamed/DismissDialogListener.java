/*
 * Dialog button handler with empty constructor and onClick; the fragment argument is not kept
 * anywhere.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(EquationsFragment fragment) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
