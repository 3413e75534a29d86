/*
 * Appends "E" to the keypad input on click, first raising the fragment's digit setting when it is
 * too low.
 */
package unnamed;

import android.view.View;

public class KeypadExponentListener implements View.OnClickListener {
    
    public final ExpressionListFragment2 keypad;

    public KeypadExponentListener(final ExpressionListFragment2 keypad) {
        this.keypad = keypad;
    }
    
    @Override
    public void onClick(final View v) {
        
        // Values below 15 jump to 16, so 14 becomes 16 while 15 stays 15.
        if (ExpressionListFragment2.digits < 15) {
            ExpressionListFragment2.applyDigits(keypad, 16);
        }
        
        keypad.appendText("E");
    }
}
