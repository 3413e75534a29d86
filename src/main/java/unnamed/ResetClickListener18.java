/*
 * Calls applyFactor on the owning ExpressionListFragment on each click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class ResetClickListener18 implements View.OnClickListener {

    public final ExpressionListFragment owner;

    public ResetClickListener18(ExpressionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.applyFactor();
    }
}
