/*
 * Scrolls the CalculatorFragment5 scroll view to its bottom edge whenever this Runnable is run.
 */
package unnamed;

import android.widget.ScrollView;

public class ScrollDownRunnable implements Runnable {
    public final CalculatorFragment5 owner;

    public ScrollDownRunnable(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
