/*
 * Calls openValueTable on the owning FunctionOverviewFragment for every click, ignoring the
 * clicked view.
 */
package unnamed;

import android.view.View;

public class OperatorClickListener2 implements View.OnClickListener {

    public final FunctionOverviewFragment owner;

    public OperatorClickListener2(FunctionOverviewFragment functionOverviewFragment) {
        this.owner = functionOverviewFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.openValueTable();
    }
}
