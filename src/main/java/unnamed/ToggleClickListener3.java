package unnamed;

import android.view.View;

public class ToggleClickListener3 implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ToggleClickListener3(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Steps the cursor one place to the right; where it cannot, the cursor goes back to the
        // root. The display is refreshed on every tap either way.
        if (!owner.controller.stepLeft()) {
            owner.controller.moveCursorTo(null);
        }
        owner.refreshDisplay();
    }
}
