package unnamed;

import android.view.View;

public class ClearResultClickListener implements View.OnClickListener {
    public final ExpressionFragment owner;

    public ClearResultClickListener(ExpressionFragment expressionFragment) {
        this.owner = expressionFragment;
    }

    @Override
    public void onClick(View v) {
        // If moving to the end fails, the cursor is cleared and the move is retried once, then the
        // view is redrawn.
        if (!ExpressionFragment.currentExpressionOf(this.owner).moveToEnd()) {
            ExpressionFragment.currentExpressionOf(this.owner).moveCursorTo((ExpressionNode) null);
            ExpressionFragment.currentExpressionOf(this.owner).moveToEnd();
        }
        ExpressionFragment.refreshFrom(this.owner);
    }
}
