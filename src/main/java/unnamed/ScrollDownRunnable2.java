/*
 * Scrolls the owning FunctionEditorFragment's ScrollView fully down when run; since it touches a
 * view, it must run on the UI thread.
 */
package unnamed;

import android.widget.ScrollView;

public class ScrollDownRunnable2 implements Runnable {

    public final FunctionEditorFragment owner;

    public ScrollDownRunnable2(FunctionEditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
