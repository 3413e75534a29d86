package unnamed;

import android.view.View;

public class ClearListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ClearListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Inserts the variable b, then redraws the display.
        owner.controller.insertNumber("b");
        owner.refreshDisplay();
    }
}
