/*
 * Stand-in for the outside library kankan.wheel (android-wheel), which no package registry serves:
 * own code written from this app's callers, with only the members they use.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * A vertical picker: shows visibleItems rows with the current item in the middle. Dragging moves
 * by whole rows and a tap picks the row tapped; each change tells the changing listeners.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int visibleItems = 5;
    private int currentItem;
    private int valueResource;
    private int[] shadowColors = {0x00000000, 0x00000000};
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setResource_WheelBg(int resource) {
        setBackgroundResource(resource);
    }

    /** The drawable behind the current (middle) row. */
    public void setResource_WheelVal(int resource) {
        valueResource = resource;
        rebuild();
    }

    /** From the edge colour to the centre colour, drawn over the top and bottom rows. */
    public void setShadowGradientColors(int[] colors) {
        shadowColors = colors;
        invalidate();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept within the items) and tells the listeners when the item changed. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped to the first or last item in this stub. kankan's
        // WheelView, when not cyclic, ignores such an index and keeps the current item.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int row = 0; row < visibleItems; row++) {
            int index = currentItem + row - visibleItems / 2;
            View view = adapter.getItem(index, null, this);
            if (index == currentItem && valueResource != 0) {
                view.setBackgroundResource(valueResource);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / (float) Math.max(1, visibleItems));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // This stub moves only by whole rows with no animation or fling, unlike kankan's
                // WheelView, which scrolls smoothly and flings.
                int rows = (int) ((lastY - event.getY()) / rowHeight());
                if (rows != 0) {
                    lastY -= rows * rowHeight();
                    setCurrentItem(currentItem + rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < rowHeight() / 2) {
                    setCurrentItem(currentItem + (int) (event.getY() / rowHeight()) - visibleItems / 2);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int shadow = (int) rowHeight();
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, getWidth(), shadow);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, getHeight() - shadow, getWidth(), getHeight());
        bottom.draw(canvas);
    }
}
