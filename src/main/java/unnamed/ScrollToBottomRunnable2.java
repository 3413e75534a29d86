/*
 * Scrolls the host TableEditorFragment's ScrollView vertically to the view's bottom coordinate,
 * with horizontal scroll kept at zero.
 */
package unnamed;

import android.widget.ScrollView;

public class ScrollToBottomRunnable2 implements Runnable {

    public final TableEditorFragment host;

    public ScrollToBottomRunnable2(TableEditorFragment host) {this.host = host;}

    @Override
    public void run() {
        ScrollView _sv = host.scrollView;
        _sv.scrollTo(0, _sv.getBottom());
    }
}
