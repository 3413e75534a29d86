/*
 * Click handler that runs the executeK action of its calculator fragment and does nothing else.
 */
package unnamed;

import android.view.View;

public class FirstActionClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 target;

    public FirstActionClickListener2(CalculatorFragment2 target) {
        this.target = target;
    }

    public void onClick(View v) {
        target.executeK();
    }
}
