/*
 * Click listener that calls openFormulaTwo on the owning FormulaListFragment for every tap,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class ActionClickListener5 implements View.OnClickListener {

    public final FormulaListFragment owner;

    public ActionClickListener5(FormulaListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openFormulaTwo();
    }
}
