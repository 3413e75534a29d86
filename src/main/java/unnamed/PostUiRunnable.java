/*
 * Runnable that, when run, posts a RemoveViewRunnable2 wrapping itself onto the owner's host
 * activity UI thread, giving that runnable the stored owner and view.
 */
package unnamed;

import android.view.View;

public class PostUiRunnable implements Runnable {
    public final EquationFragment owner;
    public final View view;

    public PostUiRunnable(EquationFragment owner, View v) {
        this.owner = owner;
        view = v;
    }

    @Override
    public void run() {
        EquationFragment.getHostActivity(owner).runOnUiThread(new RemoveViewRunnable2(this));
    }
}
