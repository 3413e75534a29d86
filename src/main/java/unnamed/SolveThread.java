package unnamed;

import android.app.Activity;

public class SolveThread extends Thread {
    public final FunctionOverviewFragment owner;

    public SolveThread(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs off the UI thread. Every UI change is posted back through runOnUiThread.
     */
    public void run() {
        this.owner.secondFunction = AppState.getInstance().getFunction();
        // The polynomial is cleared first, so it stays null if solving fails.
        AppState.getInstance().setCurrentPolynomial(null);
        Activity activity;
        Runnable runnable;
        // History, polynomial and derivative are all set before the dismiss is posted.
        // MathException gets its own dialog, and any other exception gets the generic one.
        try {
            FunctionOverviewFragment.pushHistoryFor(this.owner);
            AppState.getInstance().setCurrentPolynomial(this.owner.currentFunction);
            AppState.getInstance().setDerivative(this.owner.currentFunction.derivative());
            FunctionOverviewFragment.getActivityF(this.owner).runOnUiThread(new DismissRunnable(this));
            return;
        } catch (MathException e) {
            activity = FunctionOverviewFragment.getActivityJ(this.owner);
            runnable = new ShowErrorDialogTask(this);
        } catch (Exception e2) {
            activity = FunctionOverviewFragment.getActivityL(this.owner);
            runnable = new ErrorDialogRunnable(this);
        }
        activity.runOnUiThread(runnable);
    }
}
