package unnamed;

import android.content.DialogInterface;

/**
 * Listener for a selection dialog: closes the dialog, applies the selected value
 * to the data series, updates the mode button image and refreshes the plot.
 */
public class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final AverageNDialogListener owner;
    public final int[] values;

    public SelectionDialogListener(AverageNDialogListener owner, int[] values) {
        this.owner = owner;
        this.values = values;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which indexes values, so the array order must match the order of the dialog items.
        owner.activity.dataSeries.axisIndex = this.values[which];
        // The same image is set for every choice.
        owner.activity.modeButton.setImageResource(2131165384);
        StatisticsFragment.refreshPlot(owner.activity);
    }
}
