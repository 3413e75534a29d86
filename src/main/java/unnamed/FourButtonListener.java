/*
 * Click handler that appends "4" to the input of the CalculatorFragment2 it holds.
 */
package unnamed;

import android.view.View;

public class FourButtonListener implements View.OnClickListener {
    public final CalculatorFragment2 keypad;
    public FourButtonListener(CalculatorFragment2 fragment) {
        keypad = fragment;
    }
    @Override
    public void onClick(View view) {
        keypad.appendInput("4");
    }
}
