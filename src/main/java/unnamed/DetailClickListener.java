/*
 * Click handler that calls openFormulaOne on the FormulaListFragment it was built with, once per
 * click.
 */
package unnamed;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {
    public final FormulaListFragment detail;

    public DetailClickListener(FormulaListFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        this.detail.openFormulaOne();
    }
}
