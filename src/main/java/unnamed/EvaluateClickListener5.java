/*
 * On click, a result that is being edited is saved and pushed onto the shared static equation
 * stack. The stack is then cleared and the display redrawn.
 */
package unnamed;

import android.view.View;

public class EvaluateClickListener5 implements View.OnClickListener {
    public final EquationFragment target;

    public EvaluateClickListener5(EquationFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        if (target.currentResult != null && target.editing) {
            target.saveExpression();
            EquationFragment.equationStack.push(target.currentResult);
        }
        EquationFragment.equationStack.clear();
        target.refreshDisplay();
    }
}
