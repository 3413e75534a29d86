/*
 * Moves the current calculation's cursor to the end. When moveToEnd returns false, it first moves
 * the cursor to null and tries again, then refreshes the display.
 */
package unnamed;

import android.view.View;

public class RetryClickListener2 implements View.OnClickListener {
    public final CalculatorFragment4 owner;

    public RetryClickListener2(CalculatorFragment4 calculatorFragment4) {
        owner = calculatorFragment4;
    }

    @Override
    public void onClick(View v) {
        if(!CalculatorFragment4.currentCalculation().moveToEnd()){
            CalculatorFragment4.currentCalculation().moveCursorTo(null);
            CalculatorFragment4.currentCalculation().moveToEnd();
        }
        owner.refreshDisplay();
    }
}
