package unnamed;

import android.view.View;

public class DisplayCancelClickListener implements View.OnClickListener {

    public final DisplayController display;

    public DisplayCancelClickListener(DisplayController m) {
        display = m;
    }

    @Override
    public void onClick(View view) {
        // Cancels the controller's input first, then redraws so the display reflects it.
        display.controller.cancelInput();
        display.refreshDisplay();
    }
}
