/*
 * On click, a result that is being edited is saved and pushed onto the shared static equation
 * stack. The stack is then reset and the display redrawn.
 */
package unnamed;

import android.view.View;

public class EvaluateAltClickListener implements View.OnClickListener {
    public final EquationFragment target;

    public EvaluateAltClickListener(EquationFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        if (target.currentResult != null && target.editing) {
            target.saveExpression();
            EquationFragment.equationStack.push(target.currentResult);
        }
        EquationFragment.equationStack.reset();
        target.refreshDisplay();
    }
}
