package unnamed;

import android.view.View;

public class ResetClickListener5 implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ResetClickListener5(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Resets first, then puts the cursor back at the root, then redraws.
        owner.controller.reset();
        owner.controller.returnToRoot();
        owner.refreshDisplay();
    }
};
