/*
 * Click handler that runs the executeI action of its calculator fragment and does nothing else.
 */
package unnamed;

import android.view.View;

public class SecondActionClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 target;

    public SecondActionClickListener2(CalculatorFragment2 target) {
        this.target = target;
    }

    public void onClick(View v) {
        target.executeI();
    }
}
