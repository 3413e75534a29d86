/*
 * Runnable that, on whatever thread runs it, posts a RemoveViewRunnable3 to the owner's activity
 * UI thread, which then removes the stored view from the owner's entries container.
 */
package unnamed;

import android.view.View;

public class DelayedRemoveRunnable implements Runnable {

    public final CalculatorFragment2 owner;
    public final View view;

    public DelayedRemoveRunnable(CalculatorFragment2 enterExpressionFragment, View view) {
        this.owner = enterExpressionFragment;
        this.view = view;
    }

    @Override
    public void run() {
        CalculatorFragment2.activityOf(this.owner).runOnUiThread(new RemoveViewRunnable3(this));
    }
}
