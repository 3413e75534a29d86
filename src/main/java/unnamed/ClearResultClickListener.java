/*
 * On click, moves the cursor of the fragment's current expression to the end; if moveToEnd reports
 * false, it resets the cursor with moveCursorTo(null), retries, and then redraws the fragment.
 */
package unnamed;

import android.view.View;

public class ClearResultClickListener implements View.OnClickListener {
    public final ExpressionFragment owner;

    public ClearResultClickListener(ExpressionFragment expressionFragment) {
        this.owner = expressionFragment;
    }

    @Override
    public void onClick(View v) {
        if (!ExpressionFragment.getCurrentExpression(this.owner).moveToEnd()) {
            ExpressionFragment.getCurrentExpression(this.owner).moveCursorTo(null);
            ExpressionFragment.getCurrentExpression(this.owner).moveToEnd();
        }
        ExpressionFragment.updateDisplay(this.owner);
    }
}
