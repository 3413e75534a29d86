/*
 * Appends a decimal point to the owning ConversionFragment's input on each click, through
 * appendInput, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class DecimalPointClickListener2 implements View.OnClickListener {

    public final ConversionFragment owner;

    public DecimalPointClickListener2(ConversionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.appendInput(".");
    }
}
