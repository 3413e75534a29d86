package unnamed;

import android.view.View;

public class ExecuteClickListener implements View.OnClickListener {
    public final CalculatorFragment6 target;

    public ExecuteClickListener(CalculatorFragment6 target) {
        this.target = target;
    }

    /**
     * Cuts the focused term first so the refresh shows its outcome.
     */
    public void onClick(View v) {
        target.controller.copyFocus();
        target.refreshDisplay();
    }
}
