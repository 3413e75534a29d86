/*
 * Forwards every click on its view to applyExpand on the ExpressionListFragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener7 implements View.OnClickListener {

    public final ExpressionListFragment owner;

    public ToggleClickListener7(ExpressionListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.applyExpand();
    }
}
