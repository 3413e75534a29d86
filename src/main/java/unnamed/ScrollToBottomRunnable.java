/*
 * Scrolls the owner's scroll view to its bottom coordinate, as a Runnable that can be posted to
 * run later on the view's thread.
 */
package unnamed;

import android.widget.ScrollView;

public class ScrollToBottomRunnable implements Runnable {
        
    public final FactorizationFragment owner;

    public ScrollToBottomRunnable(final FactorizationFragment owner) {
        this.owner = owner;
    }
        
    @Override
    public void run() {
        owner.scrollView.scrollTo(0, owner.scrollView.getBottom());
    }
}
