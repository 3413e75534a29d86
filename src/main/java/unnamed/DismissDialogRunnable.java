package unnamed;

/**
 * Dismisses the owner's progress dialog, then refreshes the owner's displays.
 */
public class DismissDialogRunnable
  implements Runnable
{
  public final SaveThread thread;

  public DismissDialogRunnable(SaveThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    try
    {
      this.thread.owner.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      // a failed dismiss does not stop the refresh
    }
    this.thread.owner.refreshDisplays();
  }
}
