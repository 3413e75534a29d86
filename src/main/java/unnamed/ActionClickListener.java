/*
 * Click handler that runs the action of the panel's currently active stack, then redraws the panel
 * so the result shows.
 */
package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final CalculatorFragment3 panel;

    public ActionClickListener(CalculatorFragment3 calculatorFragment3)
    {
        panel = calculatorFragment3;
    }

    @Override
    public void onClick(View v) {
        CalculatorFragment3.getActiveStack(panel).performAction();
        panel.redraw();
    }
}
