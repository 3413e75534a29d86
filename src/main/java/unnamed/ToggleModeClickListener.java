package unnamed;

import android.view.View;

public class ToggleModeClickListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ToggleModeClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Activates second mode only when it is inactive. The display is refreshed on every tap
        // regardless.
        if (!owner.controller.isSecondModeActive()) {
            owner.controller.activateSecondMode();
        }
        owner.refreshDisplay();
    }
}
