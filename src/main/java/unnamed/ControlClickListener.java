/*
 * Key handler for an ExpressionFragment: each tap calls stepLeft on the current expression that
 * ExpressionFragment returns for this owner, then redraws through updateDisplay.
 */
package unnamed;

import android.view.View;

public class ControlClickListener implements View.OnClickListener {
    public final ExpressionFragment owner;

    public ControlClickListener(ExpressionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Moves the cursor one step to the right and redraws.
        ExpressionFragment.getCurrentExpression(owner).stepLeft();
        ExpressionFragment.updateDisplay(owner);
    }
}
