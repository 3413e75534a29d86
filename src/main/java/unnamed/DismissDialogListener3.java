/*
 * Dismisses the dialog on any button press; the StatisticsFragment passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {

    public DismissDialogListener3(StatisticsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
