/*
 * Stand-in for the outside library kankan.wheel (android-wheel), which no package registry serves:
 * own code written from this app's callers, with only the members they use.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/** The whole numbers minValue..maxValue; item 0 is minValue. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // There is no range check or format here, unlike kankan's, which gives null outside the
        // range.
        return Integer.toString(minValue + index);
    }
}
