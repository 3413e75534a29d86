/*
 * Second step of DelayedRemoveRunnable: posted to the UI thread, it removes that runnable's view
 * from its CalculatorFragment2's entriesContainer.
 */
package unnamed;

public class RemoveViewRunnable3 implements Runnable {

    public final DelayedRemoveRunnable owner;

    public RemoveViewRunnable3(DelayedRemoveRunnable delayedRemoveRunnable) {
        this.owner = delayedRemoveRunnable;
    }

    @Override
    public void run() {
        DelayedRemoveRunnable delayedRemoveRunnable = this.owner;
        delayedRemoveRunnable.owner.entriesContainer.removeView(delayedRemoveRunnable.view);
    }
}
