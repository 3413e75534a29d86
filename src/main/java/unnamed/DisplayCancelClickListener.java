package unnamed;

import android.view.View;

public class DisplayCancelClickListener implements View.OnClickListener {

    public final CalculatorFragment6 display;

    public DisplayCancelClickListener(CalculatorFragment6 m) {
        display = m;
    }

    @Override
    public void onClick(View view) {
        // Closes the bracket first, then redraws so the display reflects it.
        display.controller.exitGroup();
        display.refreshDisplay();
    }
}
