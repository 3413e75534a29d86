/*
 * Appends a single 0 to the ExpressionListFragment2 input on each click of the bound view.
 */
package unnamed;

import android.view.View;

public class InputZeroClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 input;

    public InputZeroClickListener(ExpressionListFragment2 input) {
        this.input = input;
    }

    public void onClick(View v) {
        input.appendText("0");
    }
}
