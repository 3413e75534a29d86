/*
 * Calls stepLeft on the static current calculation of CalculatorFragment4; the owner fragment
 * serves only to redraw the display once the step is done.
 */
package unnamed;

import android.view.View;

public class ResultClickListener implements View.OnClickListener {
    public final CalculatorFragment4 owner;

    public ResultClickListener(CalculatorFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Moves the cursor one step to the right and redraws.
        CalculatorFragment4.currentCalculation().stepLeft();
        owner.refreshDisplay();
    }
}
