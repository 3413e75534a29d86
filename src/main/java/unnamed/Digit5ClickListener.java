/*
 * Keypad click handler that appends the digit 5 to the input of the CalculatorFragment2 it was
 * created with.
 */
package unnamed;

import android.view.View;

public class Digit5ClickListener implements View.OnClickListener {

    public final CalculatorFragment2 keypad;

    public Digit5ClickListener(CalculatorFragment2 calculatorKeypad2)
    {
        keypad = calculatorKeypad2;
    }

    @Override
    public void onClick(View view) {
        keypad.appendInput("5");
    }
}
