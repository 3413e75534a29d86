/*
 * Works on the calculation returned by the static CalculatorFragment4.currentCalculation, not on
 * the owner, which is used only for refreshDisplay afterwards.
 */
package unnamed;

import android.view.View;

public class ResetClickListener4 implements View.OnClickListener {
    public final CalculatorFragment4 owner;

    public ResetClickListener4(CalculatorFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Pastes the copied node at the cursor and redraws.
        CalculatorFragment4.currentCalculation().paste();
        owner.refreshDisplay();
    }
}
