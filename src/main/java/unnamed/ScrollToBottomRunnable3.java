/*
 * Runnable that, when run, scrolls the owning EquationFragment's scrollView to its bottom with
 * fullScroll(FOCUS_DOWN).
 */
package unnamed;

import android.view.View;

public class ScrollToBottomRunnable3 implements Runnable {

    public final EquationFragment owner;

    public ScrollToBottomRunnable3(EquationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
