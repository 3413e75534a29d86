/*
 * Click listener that calls executeQ on the owning CalculatorFragment2 for every tap, regardless
 * of which view fired it.
 */
package unnamed;

import android.view.View;

public class ClearClickListener5 implements View.OnClickListener {

    public final CalculatorFragment2 owner;

    public ClearClickListener5(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.executeQ();
    }
}
