/*
 * Click handler that appends the digit "6" to the input of the CalculatorFragment5 it was built
 * with.
 */
package unnamed;

import android.view.View;

public class DigitButtonListener implements View.OnClickListener {
    public final CalculatorFragment5 digitPad;
    public DigitButtonListener(CalculatorFragment5 fragment) {
        digitPad = fragment;
    }
    @Override
    public void onClick(View view) {
        digitPad.appendInput("6");
    }
}
