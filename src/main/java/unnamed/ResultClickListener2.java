/*
 * Click handler for CalculatorFragment2's static engine: if resetCursorOffset returns false it
 * falls back to moveCursorTo(null), then the screen refreshes its display.
 */
package unnamed;

import android.view.View;

public class ResultClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 screen;

    public ResultClickListener2(CalculatorFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (!CalculatorFragment2.engine.resetCursorOffset()) {
            CalculatorFragment2.engine.moveCursorTo(null);
        }
        this.screen.refreshDisplay();
    }
}
