/*
 * Empty button handler for the error dialog; an AlertDialog closes by itself after a button press.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public DismissClickListener2(ShowErrorDialogTask2 showErrorDialogTask2) {
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
