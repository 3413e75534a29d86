/*
 * Forwards every click on its view to openFormulaA on the GraphFragment3 given at construction.
 */
package unnamed;

import android.view.View;

public class HideClickListener2 implements View.OnClickListener {

    public final GraphFragment3 owner;

    public HideClickListener2(GraphFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.openFormulaA();
    }
}
