/*
 * Menu callbacks for the math view of one calculation, identified by index. Showing the menu or
 * picking an item selects that calculation first. Picking an item also reveals the input panel,
 * moves the now-current calculation's cursor onto the chosen expression and refreshes the display.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathlib.views.display.MathView;

public class PlotCallbackListener implements MathViewCallback2 {
    public final CalculatorFragment4 owner;
    public final int index;

    public PlotCallbackListener(CalculatorFragment4 calculatorFragment4, int i) {
        owner = calculatorFragment4;
        index = i;
    }

    @Override
    public void onMenuShow(final MathView view) {
        CalculatorFragment4.selectCalculationOf(owner, index);
    }

    @Override
    public void onMenuHide(final MathView view) {

    }

    @Override
    public void onMenuItem(final ExpressionNode expression, final MathView view) {
        CalculatorFragment4.selectCalculationOf(owner, index);
        owner.inputPanel.setVisibility(View.VISIBLE);
        CalculatorFragment4.currentCalculation().moveCursorTo(expression);
        owner.refreshDisplay();
    }
}
