/*
 * Forwards every click on its view to clearAll on the CalculatorFragment3 it was built with.
 */
package unnamed;

import android.view.View;

public class ClearClickListener14 implements View.OnClickListener {

    public final CalculatorFragment3 owner;

    public ClearClickListener14(CalculatorFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.clearAll();
    }
}
