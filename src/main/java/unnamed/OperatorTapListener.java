/*
 * Calls openTangent on the owning FunctionOverviewFragment for every click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class OperatorTapListener implements View.OnClickListener {
    public final FunctionOverviewFragment owner;

    public OperatorTapListener(FunctionOverviewFragment functionOverviewFragment) {
        this.owner = functionOverviewFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.openTangent();
    }
}
