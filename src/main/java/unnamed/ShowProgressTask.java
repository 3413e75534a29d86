/*
 * Runs on the UI thread and works on the activity's progressDialog field, which it creates lazily
 * and reuses on later runs.
 */
package unnamed;

import android.app.ProgressDialog;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;

/**
 * Posted to the UI thread when PlotRenderTask starts drawing the surface: shows the activity's
 * progress dialog, creating it on first use.
 */
public class ShowProgressTask implements Runnable {

    public final Plotter3DActivity activity;

    public ShowProgressTask(Plotter3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is created once and kept in the activity, so repeated renders show the same
        // one; being not cancelable, the back key does not close it.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getString(R.string.plot_rendering));
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.show();
    }
}
