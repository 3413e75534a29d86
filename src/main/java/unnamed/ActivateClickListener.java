/*
 * Forwards every click on its view to the owning GraphFragment3 by calling openFormulaC; the
 * clicked view itself is not used.
 */
package unnamed;

import android.view.View;

public class ActivateClickListener implements View.OnClickListener {

    public final GraphFragment3 owner;

    public ActivateClickListener(GraphFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openFormulaC();
    }
}
