package unnamed;

import android.view.View;

public class ResetClickListener5 implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ResetClickListener5(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Resets first, then refreshes the controller, then redraws from the refreshed state.
        owner.controller.reset();
        owner.controller.refresh();
        owner.refreshDisplay();
    }
};
