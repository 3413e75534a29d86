package unnamed;

import android.view.View;

public class ExecuteClickListener implements View.OnClickListener {
    public final CalculatorFragment6 target;

    public ExecuteClickListener(CalculatorFragment6 target) {
        this.target = target;
    }

    /**
     * Runs the controller first so the refresh shows its outcome.
     */
    public void onClick(View v) {
        target.controller.execute();
        target.refreshDisplay();
    }
}
