/*
 * Forwards every click on its view to computeLimit on the FunctionOverviewFragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class RefreshClickListener5 implements View.OnClickListener {

    public final FunctionOverviewFragment owner;

    public RefreshClickListener5(FunctionOverviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.computeLimit();
    }
}
