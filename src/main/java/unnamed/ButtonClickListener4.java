/*
 * Click handler that forwards every click to the owning fragment's newCalculation, holding nothing
 * but the owner reference.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener4 implements View.OnClickListener {
    public final CalculationListFragment owner;

    public ButtonClickListener4(CalculationListFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.newCalculation();
    }
}
