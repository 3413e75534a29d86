/*
 * Click handler for a key of CalculatorFragment6. It types into the owner's controller and then
 * redraws, so the display shows the new text.
 */
package unnamed;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener {
    public final CalculatorFragment6 owner;

    public KeypadClickListener(CalculatorFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Types the digit 2 and redraws.
        this.owner.controller.typeText("2");
        this.owner.refreshDisplay();
    }
}
