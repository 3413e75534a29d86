/*
 * Runnable that calls fullScroll with code 130 on the owning InputController's scroll view.
 */
package unnamed;

public class ScrollToBottomTask implements Runnable {
    public final InputController owner;

    public ScrollToBottomTask(InputController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(130);
    }
}
