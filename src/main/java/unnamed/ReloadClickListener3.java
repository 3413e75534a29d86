/*
 * Click handler that calls moveCursorHome on its ExpressionListFragment2; it keeps no state of its
 * own.
 */
package unnamed;

import android.view.View;

public class ReloadClickListener3 implements View.OnClickListener {
    public final ExpressionListFragment2 target;

    public ReloadClickListener3(ExpressionListFragment2 t) {
        target = t;
    }

    @Override
    public void onClick(View v) {
        target.moveCursorHome();
    }
}
