/*
 * Click handler that makes its expression list fragment clear all entries through clearAll.
 */
package unnamed;

import android.view.View;

public class PrimaryActionClickListener2 implements View.OnClickListener {
    public final ExpressionListFragment2 target;

    public PrimaryActionClickListener2(ExpressionListFragment2 target) {
        this.target = target;
    }

    public void onClick(View v) {
        target.clearAll();
    }
}
