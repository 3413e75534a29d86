/*
 * Resets the CalculatorFragment's calculator, then refreshes the display; the refresh must come
 * second so it shows the reset state.
 */
package unnamed;

import android.view.View;

public class ResetClickListener19 implements View.OnClickListener {

    public final CalculatorFragment owner;

    public ResetClickListener19(CalculatorFragment calculatorFragment) {
        this.owner = calculatorFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.calculator.reset();
        this.owner.refreshDisplay();
    }
}
