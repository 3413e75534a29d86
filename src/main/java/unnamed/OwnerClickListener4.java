/*
 * Keypad handler of a ConversionFragment, twin of the key for 4, differing only in the character
 * passed.
 */
package unnamed;

import android.view.View;

public class OwnerClickListener4 implements View.OnClickListener {

    public final ConversionFragment owner;

    public OwnerClickListener4(ConversionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Appends the digit 5 to the input.
        owner.appendInput("5");
    }
}
