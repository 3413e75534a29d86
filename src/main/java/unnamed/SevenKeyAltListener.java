/*
 * Key handler that appends the digit 7 to the owning ConversionFragment's input each time it is
 * clicked.
 */
package unnamed;

import android.view.View;

public class SevenKeyAltListener implements View.OnClickListener {
    
    public final ConversionFragment target;
    
    public SevenKeyAltListener(ConversionFragment t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        target.appendInput("7");
    }
}
