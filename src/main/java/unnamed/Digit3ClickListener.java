/*
 * Key handler for "3": it first saves the expression being edited, then inserts the named function
 * "3" on the shared static equation stack and refreshes.
 */
package unnamed;

import android.view.View;

public class Digit3ClickListener implements View.OnClickListener {
    public final EquationFragment owner;

    public Digit3ClickListener(EquationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.editing) {
            owner.saveExpression();
        }
        EquationFragment.equationStack.insertNamedFunction("3");
        owner.refreshDisplay();
    }
}
