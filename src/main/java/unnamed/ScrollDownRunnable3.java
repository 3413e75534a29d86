/*
 * Scrolls the owner's ScrollView all the way to the bottom each time it runs, as a Runnable that
 * can be posted.
 */
package unnamed;

import android.widget.ScrollView;

public class ScrollDownRunnable3 implements Runnable {

    public final CalculatorFragment2 owner;

    public ScrollDownRunnable3(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
