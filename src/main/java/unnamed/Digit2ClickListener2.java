/*
 * Click handler that appends the digit "2" to the input of its calculator fragment.
 */
package unnamed;

import android.view.View;

public class Digit2ClickListener2 implements View.OnClickListener {
    public final CalculatorFragment5 target;

    public Digit2ClickListener2(CalculatorFragment5 target) {
        this.target = target;
    }

    public void onClick(View v) {
        target.appendInput("2");
    }
}
