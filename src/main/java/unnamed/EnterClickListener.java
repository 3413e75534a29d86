/*
 * On click, calls insertScientific on the owning fragment's controller, then redraws so the change
 * is visible.
 */
package unnamed;

import android.view.View;

public class EnterClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public EnterClickListener(CalculatorFragment6 calculatorFragment6) {
        this.owner = calculatorFragment6;
    }

    @Override
    public void onClick(View v) {
        this.owner.controller.insertScientific();
        this.owner.refreshDisplay();
    }
}
