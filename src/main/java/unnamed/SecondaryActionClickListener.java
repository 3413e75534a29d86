package unnamed;

import android.view.View;

/**
 * Inserts a plus sign, then redraws so the result shows.
 */
public class SecondaryActionClickListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public SecondaryActionClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.controller.applyAdd();
        owner.refreshDisplay();
    }
}
