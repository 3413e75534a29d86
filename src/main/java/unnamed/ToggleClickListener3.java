package unnamed;

import android.view.View;

public class ToggleClickListener3 implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ToggleClickListener3(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Activates first mode only when it is inactive. The display is refreshed on every tap
        // either way.
        if (!owner.controller.isFirstModeActive()) {
            owner.controller.activateFirstMode();
        }
        owner.refreshDisplay();
    }
}
