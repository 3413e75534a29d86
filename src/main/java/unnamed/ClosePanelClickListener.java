/*
 * Forwards every click on its view to openFormulaB on the GraphFragment3 passed at construction.
 */
package unnamed;

import android.view.View;

public class ClosePanelClickListener implements View.OnClickListener {

    public final GraphFragment3 owner;

    public ClosePanelClickListener(GraphFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.openFormulaB();
    }
}
