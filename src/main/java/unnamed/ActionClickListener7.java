/*
 * Click handler that saves the current equation, empties the shared static equation stack and
 * redraws the owner's display.
 */
package unnamed;

import android.view.View;

public class ActionClickListener7 implements View.OnClickListener {
    public final EquationFragment owner;

    public ActionClickListener7(EquationFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Saving and pushing happen only when a result exists and the owner is in editing mode.
        if (!(this.owner.currentResult == null || !this.owner.editing)) {
            this.owner.saveExpression();
            EquationFragment.equationStack.push(this.owner.currentResult);
        }
        EquationFragment.equationStack.clear();
        this.owner.refreshDisplay();
    }
}
