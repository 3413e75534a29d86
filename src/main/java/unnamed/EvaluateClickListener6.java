/*
 * Click handler that only forwards to the owning calculator fragment's backspace method and keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

public class EvaluateClickListener6 implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public EvaluateClickListener6(CalculatorFragment2 calculatorFragment2) {
        this.owner = calculatorFragment2;
    }

    @Override
    public void onClick(View v) {
        this.owner.backspace();
    }
}
