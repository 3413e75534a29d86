/*
 * Click listener that calls onEnter on the owning CalculatorFragment5 whenever its view is tapped.
 */
package unnamed;

import android.view.View;

public class SecondaryClickListener2 implements View.OnClickListener {

    public final CalculatorFragment5 owner;

    public SecondaryClickListener2(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onEnter();
    }
}
