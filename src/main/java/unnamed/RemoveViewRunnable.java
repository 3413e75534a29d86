/*
 * Runnable that removes the host's view from its owner's history container when run.
 */
package unnamed;

public class RemoveViewRunnable implements Runnable
{
	public final ViewUpdateRunnable host;
	
	public RemoveViewRunnable(ViewUpdateRunnable host)
	{
		this.host = host;
	}
	
	@Override
	public void run()
	{
		host.owner.historyContainer.removeView(host.view);
	}
}
