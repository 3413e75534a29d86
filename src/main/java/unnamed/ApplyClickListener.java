/*
 * Click handler that calls openFormulaFour on the FormulaListFragment it was built with; it keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

public class ApplyClickListener implements View.OnClickListener {
    public final FormulaListFragment target;

    public ApplyClickListener(FormulaListFragment t) {
        target = t;
    }

    @Override
    public void onClick(View v) {
        target.openFormulaFour();
    }
}
