package unnamed;

import android.view.View;

public class DisplayClickListener implements View.OnClickListener {

    public final DisplayController display;

    public DisplayClickListener(DisplayController m) {
        display = m;
    }

    @Override
    public void onClick(View view) {
        // Clears the controller's input first, then redraws so the display shows the cleared
        // state.
        display.controller.clearInput();
        display.refreshDisplay();
    }
}
