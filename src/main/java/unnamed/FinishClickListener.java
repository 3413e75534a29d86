/*
 * Forwards every click on its view to openIntegral on the FunctionOverviewFragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final FunctionOverviewFragment owner;

    public FinishClickListener(FunctionOverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.openIntegral();
    }
}
