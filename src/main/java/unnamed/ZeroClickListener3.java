/*
 * Appends the digit "0" to the owning calculator fragment's input on click; appendInput does all
 * the handling.
 */
package unnamed;

import android.view.View;

public class ZeroClickListener3 implements View.OnClickListener {
    public final CalculatorFragment3 owner;

    public ZeroClickListener3(CalculatorFragment3 calculatorFragment3) {
        this.owner = calculatorFragment3;
    }

    @Override
    public void onClick(View v) {
        this.owner.appendInput("0");
    }
}
