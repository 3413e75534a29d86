package unnamed;

import android.view.View;

public class ToggleModeClickListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ToggleModeClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Steps the cursor one place to the left; where it cannot, the cursor goes back to the
        // root. The display is refreshed on every tap regardless.
        if (!owner.controller.stepRight()) {
            owner.controller.moveCursorTo(null);
        }
        owner.refreshDisplay();
    }
}
