package unnamed;

import android.view.View;

/**
 * Deletes before the cursor, then redraws the owner so the display shows the result.
 */
public class PrimaryActionClickListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public PrimaryActionClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The action runs before the refresh, so the redraw reflects the new state.
        owner.controller.backspace();
        owner.refreshDisplay();
    }
}
