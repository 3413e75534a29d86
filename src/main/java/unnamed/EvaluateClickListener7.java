package unnamed;

import android.view.View;

public class EvaluateClickListener7 implements View.OnClickListener {
    public final CalculatorFragment owner;

    public EvaluateClickListener7(CalculatorFragment calculatorFragment) {
        this.owner = calculatorFragment;
    }

    @Override
    public void onClick(View view) {
        // Calculates first, so the refreshed display shows the new result.
        this.owner.calculator.calculate();
        this.owner.refreshDisplay();
    }
}
