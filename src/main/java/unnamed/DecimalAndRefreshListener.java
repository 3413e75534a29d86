/*
 * Types a decimal point into the controller of a CalculatorFragment6 on click, then refreshes the
 * display so it shows the character.
 */
package unnamed;

import android.view.View;

public class DecimalAndRefreshListener implements View.OnClickListener {
    
    public final CalculatorFragment6 owner;

    public DecimalAndRefreshListener(final CalculatorFragment6 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        owner.controller.typeText(".");
        owner.refreshDisplay();
    }
}
