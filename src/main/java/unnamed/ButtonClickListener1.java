/*
 * Key handler for a CalculatorFragment6 screen: each tap types the digit 5 through the owner's
 * controller, then redraws the owner's display.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener1 implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ButtonClickListener1(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Types the digit 5 and redraws.
        this.owner.controller.typeText("5");
        this.owner.refreshDisplay();
    }
}
