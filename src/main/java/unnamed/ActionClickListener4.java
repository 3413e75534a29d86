/*
 * Forwards each click to the static recalculate method of HypothesisTestFragment2, passing in the
 * fragment this listener was built with.
 */
package unnamed;

import android.view.View;

public class ActionClickListener4 implements View.OnClickListener {
    public final HypothesisTestFragment2 owner;

    public ActionClickListener4(HypothesisTestFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View p1) {
        HypothesisTestFragment2.recalculate(owner);
    }
}
