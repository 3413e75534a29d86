/*
 * Click handler that moves the shared calculation's cursor with stepRight. When that returns false
 * it uses moveCursorTo(null) instead, and then it asks the owning fragment to redraw.
 */
package unnamed;

import android.view.View;

public class EvaluateButtonListener implements View.OnClickListener {
    public final CalculatorFragment4 owner;

    public EvaluateButtonListener(CalculatorFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Moves the cursor one step to the left; where that is not possible it goes back to the
        // root. Then redraws.
        if (!CalculatorFragment4.currentCalculation().stepRight()) {
            CalculatorFragment4.currentCalculation().moveCursorTo(null);
        }
        owner.refreshDisplay();
    }
}
