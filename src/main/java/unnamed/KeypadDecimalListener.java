/*
 * Passes a decimal point to the keypad fragment's appendInput each time the bound view is clicked.
 */
package unnamed;

import android.view.View;

public class KeypadDecimalListener implements View.OnClickListener {
    
    public final CalculatorFragment5 keypad;

    public KeypadDecimalListener(final CalculatorFragment5 keypad) {
        this.keypad = keypad;
    }
    
    @Override
    public void onClick(final View v) {
        keypad.appendInput(".");
    }
}
