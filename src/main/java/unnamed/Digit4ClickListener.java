/*
 * Key handler for "4": it first saves the expression being edited, then inserts the named function
 * "4" on the shared static equation stack and refreshes.
 */
package unnamed;

import android.view.View;

public class Digit4ClickListener implements View.OnClickListener {
    public final EquationFragment owner;

    public Digit4ClickListener(EquationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.editing) {
            owner.saveExpression();
        }
        EquationFragment.equationStack.insertNamedFunction("4");
        owner.refreshDisplay();
    }
}
