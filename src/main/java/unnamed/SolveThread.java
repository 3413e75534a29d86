/*
 * Background thread that records the owner's history, stores the current function as the second
 * function and its derivative as the function in the global AppState, and then posts a dismiss
 * task to the UI thread. On failure it clears the second function again and posts an error dialog
 * instead, with a separate task for a MathException.
 */
package unnamed;

import android.app.Activity;

public class SolveThread extends Thread {
    public final FunctionOverviewFragment owner;

    public SolveThread(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        // The previous second function is kept on the owner and cleared before the work starts.
        this.owner.secondFunction = AppState.getInstance().getSecondFunction();
        AppState.getInstance().setSecondFunction(null);
        Activity activity;
        Runnable runnable;
        try {
            this.owner.pushHistory();
            AppState.getInstance().setSecondFunction(this.owner.currentFunction);
            AppState.getInstance().setFunction(this.owner.currentFunction.derivative());
            this.owner.activity.runOnUiThread(new DismissRunnable(this));
            return;
        } catch (MathException e) {
            activity = this.owner.activity;
            runnable = new ShowErrorDialogTask(this);
        } catch (Exception e2) {
            activity = this.owner.activity;
            runnable = new ErrorDialogRunnable(this);
        }
        AppState.getInstance().setSecondFunction(null);
        activity.runOnUiThread(runnable);
    }
}
