/*
 * Click handler that calls resetCalculation on the CalculatorFragment2 passed to its constructor,
 * once per click.
 */
package unnamed;

import android.view.View;

public class RefreshClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 sender;

    public RefreshClickListener2(CalculatorFragment2 sender) {
        this.sender = sender;
    }

    @Override
    public void onClick(View v) {
        this.sender.resetCalculation();
    }
}
