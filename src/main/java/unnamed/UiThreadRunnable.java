/*
 * Posts a RemoveViewTask built from this runnable onto the UI thread of the fragment's host
 * activity, so run may be called from any thread.
 */
package unnamed;

import android.view.View;

public class UiThreadRunnable implements Runnable {
    public final ExpressionListFragment2 activity;
    public final View view;

    public UiThreadRunnable(ExpressionListFragment2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ExpressionListFragment2.hostActivity(activity).runOnUiThread(new RemoveViewTask(this));
    }
}
