/*
 * Appends the text 00 to the ExpressionListFragment2 input on each click, so one tap enters two
 * zeros.
 */
package unnamed;

import android.view.View;

public class InputDoubleZeroListener implements View.OnClickListener {
    public final ExpressionListFragment2 input;

    public InputDoubleZeroListener(ExpressionListFragment2 input) {
        this.input = input;
    }

    public void onClick(View v) {
        input.appendText("00");
    }
}
