package unnamed;

import android.view.View;

/**
 * Runs the controller's secondary action, then redraws so the result shows.
 */
public class SecondaryActionClickListener implements View.OnClickListener {

    public final DisplayController owner;

    public SecondaryActionClickListener(DisplayController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.controller.performSecondaryAction();
        owner.refreshDisplay();
    }
}
