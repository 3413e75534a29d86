/*
 * Confirms CalculatorFragment2 input: hides the shared engine's cursor, inserts the fragment's
 * pending text only when the expression root has no children, then runs executeH.
 */
package unnamed;

import android.view.View;

public class ConfirmClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public ConfirmClickListener2(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View p1) {
        CalculatorFragment2.engine.setCursorVisible(false);
        if (CalculatorFragment2.engine.getRoot().children.size() == 0) {
            if (owner.pendingText != null) {
                owner.appendInput(owner.pendingText);
            }
        }
        owner.executeH();
    }
}
