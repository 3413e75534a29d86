/*
 * Keypad handler that appends the text "8" to the ConversionFragment's input on every click.
 */
package unnamed;

import android.view.View;

public class DigitClickListener5 implements View.OnClickListener {
    public final ConversionFragment owner;

    public DigitClickListener5(ConversionFragment conversionFragment) {
        this.owner = conversionFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.appendInput("8");
    }
}
