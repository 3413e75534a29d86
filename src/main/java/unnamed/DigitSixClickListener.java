/*
 * Key handler for a CalculatorFragment6 screen: each tap types the digit 6 through the owner's
 * controller, then redraws the owner's display.
 */
package unnamed;

import android.view.View;

public class DigitSixClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public DigitSixClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Types the digit 6 and redraws.
        this.owner.controller.typeText("6");
        this.owner.refreshDisplay();
    }
}
