/*
 * Key handler that appends the digit 6 to the owning CalculatorFragment3's input on each click.
 */
package unnamed;

import android.view.View;

public class SixKeyListener implements View.OnClickListener {
    
    public final CalculatorFragment3 target;
    
    public SixKeyListener(CalculatorFragment3 t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        target.appendInput("6");
    }
}
