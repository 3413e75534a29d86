/*
 * A Runnable that closes the plot activity's progress dialog when it runs, and does nothing if no
 * dialog was ever created.
 */
package unnamed;

import de.brilefen.mathematics.gui.activity.plot.Plotter3DActivity;

/**
 * Posted to the UI thread when PlotRenderTask has drawn the surface: hides the progress dialog
 * that ShowProgressTask showed.
 */
public class DismissProgressTask implements Runnable {

    public final Plotter3DActivity activity;

    public DismissProgressTask(Plotter3DActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without this null check, a task that runs before any dialog has been shown would throw.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }
}
