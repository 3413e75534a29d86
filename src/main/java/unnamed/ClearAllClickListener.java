/*
 * Empties the active stack of a CalculatorFragment3 on click, then redraws the fragment so the
 * emptied stack is shown.
 */
package unnamed;

import android.view.View;

public class ClearAllClickListener implements View.OnClickListener {

    public final CalculatorFragment3 owner;
    
    public ClearAllClickListener(final CalculatorFragment3 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        CalculatorFragment3.getActiveStack(owner).clear();
        owner.redraw();
    }
}
