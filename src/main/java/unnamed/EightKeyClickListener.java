/*
 * Keypad button handler that appends the digit 8 to the owning calculator fragment's input.
 */
package unnamed;

import android.view.View;

public class EightKeyClickListener implements View.OnClickListener {
    public final CalculatorFragment5 keypad;

    public EightKeyClickListener(CalculatorFragment5 keypad){
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        this.keypad.appendInput("8");
    }
}
