/*
 * Key handler for a CalculatorFragment6 screen: each tap inserts the variable a through the
 * owner's controller, then redraws the owner's display.
 */
package unnamed;

import android.view.View;

public class AClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public AClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Inserts the variable a at the cursor and redraws.
        this.owner.controller.insertNumber("a");
        this.owner.refreshDisplay();
    }
}
