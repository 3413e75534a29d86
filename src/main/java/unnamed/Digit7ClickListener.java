/*
 * Keypad click handler that appends the digit 7 to the input of the CalculatorFragment5 it was
 * created with.
 */
package unnamed;

import android.view.View;

public class Digit7ClickListener implements View.OnClickListener {

    public final CalculatorFragment5 keypad;

    public Digit7ClickListener(CalculatorFragment5 calculatorKeypad5)
    {
        keypad = calculatorKeypad5;
    }

    @Override
    public void onClick(View view) {
        keypad.appendInput("7");
    }
}
