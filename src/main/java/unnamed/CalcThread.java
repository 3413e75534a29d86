/*
 * Runs on a background thread. It keeps the shared second function in the fragment and clears it,
 * then pushes the fragment's history. It then stores the fragment's current function as the second
 * function and its normalized form as the function. Finally it posts DismissProgressRunnable to
 * the UI thread, or an error task chosen by the exception type.
 */
package unnamed;

import android.app.Activity;

public class CalcThread extends Thread
{
  public final FunctionOverviewFragment fragment;

  public CalcThread(FunctionOverviewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.secondFunction = AppState.getInstance().getSecondFunction();
    AppState.getInstance().setSecondFunction(null);
    Activity activity;
    Runnable runnable;
    try
    {
      this.fragment.pushHistory();
      AppState.getInstance().setSecondFunction(this.fragment.currentFunction);
      AppState.getInstance().setFunction(this.fragment.currentFunction.normalize());
      this.fragment.activity.runOnUiThread(new DismissProgressRunnable(this));
      return;
    }
    catch (MathException e)
    {
      activity = this.fragment.activity;
      runnable = new ShowErrorDialogTask2(this);
    }
    catch (Exception e)
    {
      activity = this.fragment.activity;
      runnable = new ErrorRunnable(this);
    }
    // The failure may come after the second function was already set to the current function, so
    // it is cleared again before the error task runs.
    AppState.getInstance().setSecondFunction(null);
    activity.runOnUiThread(runnable);
  }
}
