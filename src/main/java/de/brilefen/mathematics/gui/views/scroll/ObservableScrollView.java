/*
 * A ScrollView that reports scroll offset changes, touch presses and touch releases to one
 * optional ScrollListener. Scrolling itself is left entirely to ScrollView.
 */
package de.brilefen.mathematics.gui.views.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollListener;

public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null means nothing is reported; every callback site checks for it.
     */
    public ScrollListener scrollListener = null;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        // The superclass handles the change first; the listener then gets both the new and old
        // offsets so it can work out the delta.
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        if(scrollListener != null) scrollListener.onScrolled(this, scrollX, scrollY, oldX, oldY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only press and release are reported, and moves pass straight through. ScrollView's
        // result is returned in every case, so touch scrolling is unchanged.
        if (scrollListener!=null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                scrollListener.onScrollStopped(this);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                scrollListener.onScrollStarted(this);
            }
        }
        return super.onTouchEvent(ev);
    }
}
