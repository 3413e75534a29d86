/*
 * Calls clearOrConfirm with true on the owning CalculatorFragment2 for each click of the bound
 * view.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener2 implements View.OnClickListener {
    public final CalculatorFragment2 owner;

    public ToggleClickListener2(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.clearOrConfirm(true);
    }
}
