package unnamed;

import android.view.View;

public class ClearEquationListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ClearEquationListener(CalculatorFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // If the cursor cannot move to the start, it goes back to the root and moves to the start
        // once more.
        if (!owner.controller.moveToEnd()) {
            owner.controller.moveCursorTo(null);
            owner.controller.moveToEnd();
        }
        owner.refreshDisplay();
    }



}
