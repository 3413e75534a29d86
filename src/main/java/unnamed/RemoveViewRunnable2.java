/*
 * Runnable that, when run, removes the view held by a PostUiRunnable from the container of that
 * runnable's owner.
 */
package unnamed;

public class RemoveViewRunnable2 implements Runnable {

    public final PostUiRunnable owner;

    public RemoveViewRunnable2(PostUiRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PostUiRunnable runnable = this.owner;
        runnable.owner.container.removeView(runnable.view);
    }
}
