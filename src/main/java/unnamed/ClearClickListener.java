/*
 * Click handler that empties the owner's active stack, looked up through a static helper, and then
 * redraws the owner.
 */
package unnamed;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final CalculatorFragment3 owner;

    public ClearClickListener(CalculatorFragment3 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CalculatorFragment3.getActiveStack(owner).clear();
        owner.redraw();
    }
}
