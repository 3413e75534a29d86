/*
 * On click, resets the calculator's cursor offset, or moves the cursor to null when that reset
 * returns false, then refreshes the display.
 */
package unnamed;

import android.view.View;

public class ClearClickListener13 implements View.OnClickListener {

    public final CalculatorFragment presenter;

    public ClearClickListener13(CalculatorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View view) {
        if (!presenter.calculator.resetCursorOffset()) {
            presenter.calculator.moveCursorTo(null);
        }
        presenter.refreshDisplay();
    }

}
