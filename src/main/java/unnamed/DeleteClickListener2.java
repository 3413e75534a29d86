/*
 * Forwards every click on its view to resetInput on the ConversionFragment given at construction.
 */
package unnamed;

import android.view.View;

public class DeleteClickListener2 implements View.OnClickListener {

    public final ConversionFragment owner;

    public DeleteClickListener2(ConversionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.resetInput();
    }
}
