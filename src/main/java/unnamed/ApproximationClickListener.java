package unnamed;

import android.view.View;

public class ApproximationClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ApproximationClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The display is refreshed only after pasting, so it shows the updated state.
        this.owner.controller.paste();
        this.owner.refreshDisplay();
    }
}
