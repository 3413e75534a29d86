/*
 * Dialog button handler whose onClick does nothing; the constructor ignores the host it is given.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public CancelDialogListener2(DialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
