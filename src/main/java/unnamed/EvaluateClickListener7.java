package unnamed;

import android.view.View;

public class EvaluateClickListener7 implements View.OnClickListener {
    public final CalculatorFragment owner;

    public EvaluateClickListener7(CalculatorFragment calculatorFragment) {
        this.owner = calculatorFragment;
    }

    @Override
    public void onClick(View view) {
        // Cuts the focused term first, so the refreshed display shows it gone.
        this.owner.calculator.copyFocus();
        this.owner.refreshDisplay();
    }
}
