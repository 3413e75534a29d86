/*
 * Click handler that passes each tap straight to the owning fragment's onFunctionKey and keeps no
 * state.
 */
package unnamed;

import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {
    public final CalculatorFragment5 owner;

    public SecondaryClickListener(CalculatorFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onFunctionKey();
    }
}
