package unnamed;

import android.view.View;

public class DisplayClickListener implements View.OnClickListener {

    public final CalculatorFragment6 display;

    public DisplayClickListener(CalculatorFragment6 m) {
        display = m;
    }

    @Override
    public void onClick(View view) {
        // Opens a bracket first, then redraws so the display shows it.
        display.controller.insertGroup();
        display.refreshDisplay();
    }
}
