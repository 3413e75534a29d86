/*
 * Click handler that first saves the screen's expression when it is editing, then appends the
 * digit "2" to the static equationStack and refreshes the display.
 */
package unnamed;

import android.view.View;

public class OperatorClickListener implements View.OnClickListener {
    public final EquationFragment screen;

    public OperatorClickListener(EquationFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (this.screen.editing) {
            this.screen.saveExpression();
        }
        EquationFragment.equationStack.appendDigit("2");
        this.screen.refreshDisplay();
    }
}
