/*
 * On click, first saves the fragment's expression if it is being edited, then inserts the named
 * function "1" into the shared equation stack and redraws.
 */
package unnamed;

import android.view.View;

public class OneDigitClickListener implements View.OnClickListener {
    public final EquationFragment owner;

    public OneDigitClickListener(EquationFragment equationFragment) {
        this.owner = equationFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.editing) {
            this.owner.saveExpression();
        }
        EquationFragment.equationStack.insertNamedFunction("1");
        this.owner.refreshDisplay();
    }
}
