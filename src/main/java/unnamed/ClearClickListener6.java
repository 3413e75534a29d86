package unnamed;

import android.view.View;

public class ClearClickListener6 implements View.OnClickListener {
    public final CalculatorFragment2 target;

    public ClearClickListener6(CalculatorFragment2 t) {
        target = t;
    }

    /**
     * Percent: pending text is appended only onto empty input. Then the term is divided by 100
     * and the cursor leaves the fraction.
     */
    @Override
    public void onClick(View v) {
        CalculatorFragment2.engine.setCursorVisible(false);
        if (CalculatorFragment2.engine.getRoot().children.size() == 0 && target.pendingText != null)
            target.appendInput(target.pendingText);

        CalculatorFragment2.engine.insertFraction();
        CalculatorFragment2.engine.typeText("100");
        CalculatorFragment2.engine.exitGroup();
        target.refreshDisplay();
    }
}
