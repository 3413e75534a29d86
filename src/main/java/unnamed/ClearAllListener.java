/*
 * Key handler for a CalculatorFragment6 screen: each tap calls applySubtract on the owner's
 * controller, then redraws the owner's display.
 */
package unnamed;

import android.view.View;

public class ClearAllListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ClearAllListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Inserts a minus sign and redraws.
        this.owner.controller.applySubtract();
        this.owner.refreshDisplay();
    }
}
