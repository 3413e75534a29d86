/*
 * Types the variable x into the owning fragment's controller on click, then redraws so the new
 * input is shown.
 */
package unnamed;

import android.view.View;

public class TextClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public TextClickListener(CalculatorFragment6 calculatorFragment6) {
        this.owner = calculatorFragment6;
    }

    @Override
    public void onClick(View v) {
        this.owner.controller.typeText("x");
        this.owner.refreshDisplay();
    }
}
