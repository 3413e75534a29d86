/*
 * On click, shows the primary button and hides the secondary one, leaves the current expression's
 * open group, and redraws the fragment.
 */
package unnamed;

import android.view.View;

public class ShowResultClickListener implements View.OnClickListener {
    public final ExpressionFragment owner;

    public ShowResultClickListener(ExpressionFragment expressionFragment) {
        this.owner = expressionFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.primaryButton.setVisibility(View.VISIBLE);
        this.owner.secondaryButton.setVisibility(View.GONE);
        ExpressionFragment.getCurrentExpression(this.owner).exitGroup();
        ExpressionFragment.updateDisplay(this.owner);
    }
}
