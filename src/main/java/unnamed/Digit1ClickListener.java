/*
 * Click handler that appends the digit "1" to the input of its calculator fragment.
 */
package unnamed;

import android.view.View;

public class Digit1ClickListener implements View.OnClickListener {
    public final CalculatorFragment5 target;

    public Digit1ClickListener(CalculatorFragment5 target) {
        this.target = target;
    }

    public void onClick(View v) {
        target.appendInput("1");
    }
}
