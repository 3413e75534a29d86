package unnamed;

import android.view.View;

public class RedrawClickListener implements View.OnClickListener {
    public final CalculatorFragment6 target;

    public RedrawClickListener(CalculatorFragment6 t) {
        target = t;
    }

    /**
     * The editor is cleared first, so the refreshed display shows the new state.
     */
    @Override
    public void onClick(View v) {
        target.controller.clearAll();
        target.refreshDisplay();
    }
}
