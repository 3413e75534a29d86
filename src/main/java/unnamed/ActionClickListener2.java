/*
 * Click handler that runs the owning fragment's back action and then refreshes its display so the
 * change shows.
 */
package unnamed;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ActionClickListener2(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
        owner.refreshDisplay();
    }
}
