/*
 * Click handler that appends the digit string "3" to the owner's input on every click.
 */
package unnamed;

import android.view.View;

public class DigitClickListener3 implements View.OnClickListener {
    public final CalculatorFragment5 owner;

    public DigitClickListener3(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.appendInput("3");
    }
}
