/*
 * Click listener that calls openFormulaThree on the owning FormulaListFragment each time its view
 * is tapped.
 */
package unnamed;

import android.view.View;

public class ResetClickListener7 implements View.OnClickListener {

    public final FormulaListFragment owner;

    public ResetClickListener7(FormulaListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openFormulaThree();
    }
}
