/*
 * Pastes into the engine held statically by CalculatorFragment2, then asks the owning fragment to
 * refresh its display.
 */
package unnamed;

import android.view.View;

public class UpdateClickListener implements View.OnClickListener {
    
    public final CalculatorFragment2 owner;

    public UpdateClickListener(CalculatorFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View source) {
        CalculatorFragment2.engine.paste();
        owner.refreshDisplay();
    }
}
