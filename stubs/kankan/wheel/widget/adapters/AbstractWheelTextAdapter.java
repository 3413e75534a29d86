/*
 * Stand-in for the outside library kankan.wheel (android-wheel), which no package registry serves:
 * own code written from this app's callers, with only the members they use.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Makes one centred text row per wheel item; subclasses give the count and the texts. */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textColor = 0xFF101010;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
    }

    /** The row for index; an index outside the items gives an empty row of the same height. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // This stub never returns null. kankan's getItem returns null for an index outside the
        // items.
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        configureTextView(view);
        return view;
    }
}
