/*
 * Click handler that types 8 through the panel's controller, then refreshes the panel's display so
 * the new digit appears.
 */
package unnamed;

import android.view.View;

public class Digit8ClickListener implements View.OnClickListener {

    public final CalculatorFragment6 panel;

    public Digit8ClickListener(CalculatorFragment6 calculatorKeypad6)
    {
        panel = calculatorKeypad6;
    }

    @Override
    public void onClick(View v) {
        panel.controller.typeText("8");
        panel.refreshDisplay();
    }
}
