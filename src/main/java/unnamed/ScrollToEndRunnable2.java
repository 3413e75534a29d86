/*
 * Calls fullScroll on the StatisticsFragment's scroll view and, when a plot view exists, requests
 * a redraw of it.
 */
package unnamed;

import android.view.View;

public class ScrollToEndRunnable2 implements Runnable {

    public final StatisticsFragment owner;

    public ScrollToEndRunnable2(StatisticsFragment statisticsFragment) {
        this.owner = statisticsFragment;
    }

    @Override
    public void run() {
        this.owner.scrollView.fullScroll(130);
        View view = this.owner.plotView;
        if (view != null) {
            // Unlike invalidate, postInvalidate may be called from any thread, so the redraw
            // request works wherever this runs.
            view.postInvalidate();
        }
    }
}
