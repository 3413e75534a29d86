/*
 * Runnable that removes the owner's view from its activity's entry container when run.
 */
package unnamed;

public class RemoveViewTask implements Runnable {
	public final UiThreadRunnable owner;

	public RemoveViewTask(UiThreadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.entryContainer.removeView(owner.view);
	}
}
