package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * This listener shows a dialog to choose the sample size used for the
 * average. It implements {@link View.OnClickListener} because the dialog will
 * be displayed in response to that action.
 */
public class AverageNDialogListener implements View.OnClickListener {

    public final StatisticsFragment activity;

    /**
     * CTOR.
     *
     * @param activity The fragment the dialog is for. Needed for the context
     *                 instance.
     */
    public AverageNDialogListener(final StatisticsFragment activity) {
        this.activity = activity;
    }

    /**
     * Performs the action; opens the sample size selection dialog.
     */
    @Override
    public void onClick(final View view) {
        final AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(StatisticsFragment.contextFor(activity));

        alertDialog.setIcon(R.drawable.icon_settings);
        alertDialog.setTitle(activity.getString(R.string.n_mean_sample_size));

        // A negative entry is listed as "n" instead of a number. The same array goes to
        // SelectionDialogListener, so list positions match array positions.
        final int[] values = new int[]{-1, 5, 10, 25, 50, 100, 200};
        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(StatisticsFragment.contextFor(activity),
                        android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < values.length; i++) {
            arrayAdapter.add("avgN = " + (values[i] < 0 ? "n" : values[i]));
        }
        // Cancel is passed to ResetDialogClickListener along with this listener.
        alertDialog.setNegativeButton(activity.getString(R.string.generic_cancel),
                new ResetDialogClickListener(this));

        alertDialog.setAdapter(arrayAdapter,
                new SelectionDialogListener(this, values));
        alertDialog.show();
    }

}
