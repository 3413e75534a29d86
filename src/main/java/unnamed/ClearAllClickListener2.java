/*
 * Clears the CalculatorFragment6 calculator: marks the controller clean, hides the table, leaves
 * every nested group, resets and redraws.
 */
package unnamed;

import android.view.View;

public class ClearAllClickListener2 implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public ClearAllClickListener2(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.controller.dirty = false;
        owner.table.setVisibility(View.GONE);
        // Exiting until hasPrevious is false returns to the outermost level before reset runs.
        while (owner.controller.hasPrevious()) {
            owner.controller.exitGroup();
        }
        owner.controller.reset();
        owner.refreshDisplay();
    }
}
