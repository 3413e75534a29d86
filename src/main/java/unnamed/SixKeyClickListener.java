/*
 * Keypad button handler that appends the digit 6 to the owning calculator fragment's input.
 */
package unnamed;

import android.view.View;

public class SixKeyClickListener implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public SixKeyClickListener(CalculatorFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendInput("6");
    }
}
