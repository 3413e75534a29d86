package unnamed;

import android.app.Activity;

/**
 * Background calculation for the function overview. Results and errors go back through
 * runOnUiThread, since views may only be touched there.
 */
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
    // Keeps the previous function on the fragment and clears the shared one. On failure the shared
    // function stays null.
    this.fragment.secondFunction = AppState.getCurrent().getFunction();
    AppState.getCurrent().setFunction((Polynomial) null);
    Activity activity;
    Runnable runnable;
    try
    {
      FunctionOverviewFragment.calculateFor(this.fragment);
      AppState.getCurrent().setFunction(this.fragment.function);
      AppState.getCurrent().setNormalized(this.fragment.function.normalize());
      FunctionOverviewFragment.activityOf(this.fragment).runOnUiThread(new DismissProgressRunnable(this));
      return;
    }
    catch (MathException e)
    {
      activity = FunctionOverviewFragment.activityOnMathError(this.fragment);
      runnable = new MathErrorRunnable(this);
    }
    catch (Exception e)
    {
      activity = FunctionOverviewFragment.activityOnError(this.fragment);
      runnable = new ErrorRunnable(this);
    }
    // MathException is caught before Exception, so math errors get their own runnable.
    activity.runOnUiThread(runnable);
  }
}
