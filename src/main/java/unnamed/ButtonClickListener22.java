/*
 * Click handler that forwards every click to the owner's commitPending, holding nothing but the
 * owner reference.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener22 implements View.OnClickListener {
    public final ExpressionListFragment2 owner;

    public ButtonClickListener22(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.commitPending();
    }
}
