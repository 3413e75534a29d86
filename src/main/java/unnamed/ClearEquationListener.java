package unnamed;

import android.view.View;

public class ClearEquationListener implements View.OnClickListener {

    public final CalculatorFragment6 owner;

    public ClearEquationListener(CalculatorFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // If clearing finds nothing to clear, the loaded expression is dropped and the input is
        // cleared once more.
        if (!owner.controller.clearInput()) {
            owner.controller.loadExpression((ExpressionNode) null);
            owner.controller.clearInput();
        }
        owner.refreshDisplay();
    }



}
