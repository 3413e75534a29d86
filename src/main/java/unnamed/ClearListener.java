package unnamed;

import android.view.View;

public class ClearListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ClearListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Sends key "b" to the controller, then redraws the display.
        owner.controller.handleKey("b");
        owner.refreshDisplay();
    }
}
