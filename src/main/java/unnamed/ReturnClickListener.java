/*
 * Click listener that calls executeR on the owning CalculatorFragment2 for every tap, ignoring the
 * clicked view.
 */
package unnamed;

import android.view.View;

public class ReturnClickListener implements View.OnClickListener {

    public final CalculatorFragment2 owner;

    public ReturnClickListener(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.executeR();
    }
}
