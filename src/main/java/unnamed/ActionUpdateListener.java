/*
 * On a click, pastes into the fragment's current expression through the static ExpressionFragment
 * helpers, then redraws the fragment so the change shows.
 */
package unnamed;

import android.view.View;

public class ActionUpdateListener implements View.OnClickListener {
    
    public final ExpressionFragment owner;

    public ActionUpdateListener(ExpressionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View source) {
        ExpressionFragment.getCurrentExpression(owner).paste();
        ExpressionFragment.updateDisplay(owner);
    }
}
