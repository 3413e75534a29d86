/*
 * A Runnable that calls clear2 on the OptionWriter it was given; it is posted so the call runs on
 * the UI thread.
 */
package unnamed;

/**
 * Closes the approximation screen through its option writer. Posted to the UI thread by
 * CalculationThread once a solution is stored.
 */
public class CloseScreenRunnable implements Runnable {
    public final OptionWriter listener;

    public CloseScreenRunnable(OptionWriter listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.clear2();
    }
}
