/*
 * On any dialog button, dismisses the dialog, empties the owning StatisticsFragment's data series,
 * then refreshes the fragment so the cleared data shows.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final StatisticsFragment owner;

    public ConfirmDialogListener(StatisticsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dataSeries.clearValues();
        owner.refresh();
    }
}
