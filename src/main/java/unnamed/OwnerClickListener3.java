/*
 * Keypad handler of a ConversionFragment. Each click passes one fixed character to appendInput.
 */
package unnamed;

import android.view.View;

public class OwnerClickListener3 implements View.OnClickListener {

    public final ConversionFragment owner;

    public OwnerClickListener3(ConversionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Appends the digit 4 to the input.
        owner.appendInput("4");
    }
}
