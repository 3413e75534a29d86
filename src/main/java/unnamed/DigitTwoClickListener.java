/*
 * Click handler that passes the digit "2" to appendDigit of the CalculatorFragment3 given at
 * construction.
 */
package unnamed;

import android.view.View;

public class DigitTwoClickListener implements View.OnClickListener {
    public final CalculatorFragment3 target;

    public DigitTwoClickListener(CalculatorFragment3 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.appendDigit("2");
    }
}
