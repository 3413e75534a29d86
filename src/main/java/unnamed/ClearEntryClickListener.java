/*
 * On click, moves the shared engine's cursor to the end; if moveToEnd reports false, the cursor is
 * reset with moveCursorTo(null) and moved again, then the fragment redraws.
 */
package unnamed;

import android.view.View;

public class ClearEntryClickListener implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public ClearEntryClickListener(CalculatorFragment2 calculatorFragment2) {
        this.owner = calculatorFragment2;
    }

    @Override
    public void onClick(View v) {
        if (!CalculatorFragment2.engine.moveToEnd()) {
            CalculatorFragment2.engine.moveCursorTo(null);
            CalculatorFragment2.engine.moveToEnd();
        }
        this.owner.refreshDisplay();
    }
}
