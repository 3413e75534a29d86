/*
 * Click handler that forwards every tap straight to the owning fragment's onDerivateKey and keeps
 * no state.
 */
package unnamed;

import android.view.View;

public class CommandClickListener implements View.OnClickListener {
    public final CalculatorFragment5 owner;

    public CommandClickListener(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onDerivateKey();
    }
}
