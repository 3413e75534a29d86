/*
 * Dialog button handler with an empty onClick; GraphFragment3 gives it to its results dialog's
 * only button.
 */
package unnamed;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

    public EmptyDialogListener(GraphFragment3 graphFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
