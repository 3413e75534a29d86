/*
 * Forwards every click on its view to deleteDigit on the ConversionFragment given at construction,
 * keeping no state of its own.
 */
package unnamed;

import android.view.View;

public class ActionClickListener11 implements View.OnClickListener {

    public final ConversionFragment owner;

    public ActionClickListener11(ConversionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.deleteDigit();
    }
}
