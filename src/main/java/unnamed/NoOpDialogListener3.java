/*
 * Dialog button handler that does nothing; the constructor ignores the task passed to it.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    public NoOpDialogListener3(ShowErrorDialogTask t) {
        // no-op
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
