/*
 * Forwards every click to the owning ExpressionListFragment's clearAll, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class ActionClickListener13
implements View.OnClickListener {
    public final ExpressionListFragment owner;

    public ActionClickListener13(ExpressionListFragment expressionListFragment) {
        this.owner = expressionListFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAll();
    }
}
