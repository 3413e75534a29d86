/*
 * Posted by EvaluationThread to the UI thread so that the owner's plot view draws functions again.
 */
package unnamed;

public class EnablePlotRunnable implements Runnable {

    public final EvaluationThread owner;

    public EnablePlotRunnable(EvaluationThread thread) {
        owner = thread;
    }

    @Override
    public void run() {
        owner.owner.plotView.showFunctions = true;
    }
}
