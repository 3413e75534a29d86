/*
 * Key handler that appends the digit 1 to the owning ConversionFragment's input on each click.
 */
package unnamed;

import android.view.View;

public class OneKeyListener implements View.OnClickListener {
    
    public final ConversionFragment target;
    
    public OneKeyListener(ConversionFragment t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        target.appendInput("1");
    }
}
