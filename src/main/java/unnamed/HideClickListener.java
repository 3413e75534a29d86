/*
 * Click handler that clears the controller's dirty flag and removes the owner's table from view
 * and layout with View.GONE.
 */
package unnamed;

import android.view.View;

public class HideClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public HideClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.controller.dirty = false;
        this.owner.table.setVisibility(View.GONE);
    }
}
