package unnamed;

import android.view.View;

/**
 * Runs the controller's primary action, then redraws the owner so the display shows its result.
 */
public class PrimaryActionClickListener implements View.OnClickListener {

    public final DisplayController owner;

    public PrimaryActionClickListener(DisplayController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The action runs before the refresh, so the redraw reflects the new state.
        owner.controller.performPrimaryAction();
        owner.refreshDisplay();
    }
}
