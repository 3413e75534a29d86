/*
 * Dialog button handler that does nothing on click; the ShowErrorDialogTask3 passed to its
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener2(ShowErrorDialogTask3 showErrorDialogTask3) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
