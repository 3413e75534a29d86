/*
 * Forwards every click to the owning FunctionOverviewFragment by calling openLimit; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

public class HideClickListener3 implements View.OnClickListener {

    public final FunctionOverviewFragment owner;

    public HideClickListener3(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openLimit();
    }
}
