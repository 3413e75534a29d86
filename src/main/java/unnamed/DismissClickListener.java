/*
 * Click handler that clears the dirty flag of the owner's current expression and hides its
 * expression table; 8 is View.GONE, so the table also frees its layout space.
 */
package unnamed;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ExpressionFragment owner;

    public DismissClickListener(ExpressionFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ExpressionFragment.getCurrentExpression(this.owner).dirty = false;
        this.owner.expressionTable.setVisibility(8);
    }
}
