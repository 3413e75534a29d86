/*
 * Click handler that calls onDelete on its CalculatorFragment5; it keeps no state of its own.
 */
package unnamed;

import android.view.View;

public class EvaluateClickListener4 implements View.OnClickListener {
    public final CalculatorFragment5 target;

    public EvaluateClickListener4(CalculatorFragment5 t) {
        target = t;
    }

    @Override
    public void onClick(View v) {
        target.onDelete();
    }
}
