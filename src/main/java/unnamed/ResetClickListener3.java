/*
 * Click handler that starts the owner's integration through onIntegrate, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class ResetClickListener3 implements View.OnClickListener {

    public final CalculatorFragment5 owner;

    public ResetClickListener3(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onIntegrate();
    }
}
