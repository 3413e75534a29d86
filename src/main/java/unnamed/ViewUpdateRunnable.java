/*
 * When run on any thread, posts a RemoveViewRunnable built from itself through runOnUiThread on
 * the owner's activity, so that runnable executes on the UI thread.
 */
package unnamed;

import android.view.View;

public class ViewUpdateRunnable implements Runnable {
    public final CalculatorFragment5 owner;
    public final View view;

    public ViewUpdateRunnable(CalculatorFragment5 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        CalculatorFragment5.getActivity(this.owner).runOnUiThread(new RemoveViewRunnable(this));
    }
}
