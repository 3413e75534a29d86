/*
 * Stand-in for the outside library kankan.wheel (android-wheel), which no package registry serves:
 * own code written from this app's callers, with only the members they use.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/** One item per array element, shown as its text. */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // kankan returns null for an outside index; this stub has no check.
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
