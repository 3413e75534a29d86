/*
 * Forwards every click on its view to applySimplify on the ExpressionListFragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class ResetStateClickListener implements View.OnClickListener {

    public final ExpressionListFragment owner;

    public ResetStateClickListener(ExpressionListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.applySimplify();
    }
}
