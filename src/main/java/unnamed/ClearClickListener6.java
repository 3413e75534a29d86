package unnamed;

import android.view.View;

public class ClearClickListener6 implements View.OnClickListener {
    public final CalculatorFragment2 target;

    public ClearClickListener6(CalculatorFragment2 t) {
        target = t;
    }

    /**
     * Pending text is appended only onto an empty stack, before the reset. Then the input "100" is
     * committed and the display refreshed.
     */
    @Override
    public void onClick(View v) {
        CalculatorFragment2.engine.setSilent(false);
        if (CalculatorFragment2.engine.getStack().entries.size() == 0 && target.pendingText != null)
            target.appendInput(target.pendingText);

        CalculatorFragment2.engine.reset();
        CalculatorFragment2.engine.setInput("100");
        CalculatorFragment2.engine.commit();
        target.refreshDisplay();
    }
}
