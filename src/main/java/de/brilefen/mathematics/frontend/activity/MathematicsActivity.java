/*
 * Base activity that converts density-independent pixels into physical pixels for the current
 * display. The float result is truncated, not rounded, so 2.25 px becomes 2.
 */
package de.brilefen.mathematics.frontend.activity;

import android.app.Activity;
import android.util.TypedValue;

public class MathematicsActivity extends Activity {

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
