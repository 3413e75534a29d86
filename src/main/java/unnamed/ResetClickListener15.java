/*
 * Calls copyFocus on the engine held statically by CalculatorFragment2, then has the owning
 * fragment refresh its display.
 */
package unnamed;

import android.view.View;

public class ResetClickListener15 implements View.OnClickListener {
    
    public final CalculatorFragment2 target;
    
    public ResetClickListener15(CalculatorFragment2 t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        
        CalculatorFragment2.engine.copyFocus();
        target.refreshDisplay();
    }
}
