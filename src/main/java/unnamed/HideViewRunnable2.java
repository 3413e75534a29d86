/*
 * Each run creates and starts a new EvaluationThread for the same owner, so posting this twice
 * starts two evaluations.
 */
package unnamed;

/**
 * Posted by FunctionOverviewFragment.showLoadingDialog once the progress dialog is up: starts the
 * EvaluationThread, which fills the overview and dismisses the dialog.
 */
public class HideViewRunnable2 implements Runnable {
    public final FunctionOverviewFragment owner;

    public HideViewRunnable2(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new EvaluationThread(owner).start();
    }
}
