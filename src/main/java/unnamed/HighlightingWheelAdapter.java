/*
 * Numeric wheel adapter that sets every item to a sans-serif face at text size 16 and colours the
 * item at selectedIndex white.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class HighlightingWheelAdapter extends NumericWheelAdapter {
    /**
     * Index of the item being built. getItem sets it before delegating, so configureTextView,
     * called while that item's view is configured, can compare it with selectedIndex.
     */
    public int currentIndex;
    public int selectedIndex;

    public HighlightingWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
        super(context, minValue, maxValue);
        this.selectedIndex = selectedIndex;
        setTextSize(16);
    }

    @Override
    public void configureTextView(TextView view) {
        super.configureTextView(view);
        if (currentIndex == selectedIndex) view.setTextColor(0xFFFFFFFF);
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        currentIndex = index;
        return super.getItem(index, cachedView, parent);
    }
}
