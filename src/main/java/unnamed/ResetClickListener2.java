/*
 * Click handler that resets whichever stack getActiveStack picks for the owning fragment, then
 * redraws it.
 */
package unnamed;

import android.view.View;

public class ResetClickListener2 implements View.OnClickListener {
    public final CalculatorFragment3 owner;

    public ResetClickListener2(CalculatorFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CalculatorFragment3.getActiveStack(owner).reset();
        owner.redraw();
    }
}
