/*
 * Keypad button handler that types 9 through the owner's controller and then refreshes the owner's
 * display.
 */
package unnamed;

import android.view.View;

public class NineKeyClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public NineKeyClickListener(CalculatorFragment6 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.controller.typeText("9");
        owner.refreshDisplay();
    }
}
