/*
 * Reaches through the CalculatorFragment6 owner to its controller for the insertion, then calls
 * the owner's refreshDisplay; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ToggleClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Inserts a square root and redraws.
        this.owner.controller.insertRoot();
        this.owner.refreshDisplay();
    }
}
