/*
 * Click handler that forwards every click to its owner's selectFirstStack, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final CalculatorFragment3 owner;

    public ConfirmClickListener(CalculatorFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectFirstStack();
    }
}
