/*
 * Tries stepRight on the owner's calculator and calls moveToNextNode only when that returns false,
 * then refreshes the display either way.
 */
package unnamed;

import android.view.View;

public class ToggleInputClickListener implements View.OnClickListener {

    public final CalculatorFragment owner;

    public ToggleInputClickListener(CalculatorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!owner.calculator.stepRight()) {
            owner.calculator.moveToNextNode();
        }

        owner.refreshDisplay();
    }
}
