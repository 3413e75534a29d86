/*
 * On a click, calls copyFocus on the fragment's current expression through ExpressionFragment's
 * static accessor, then redraws the fragment with updateDisplay.
 */
package unnamed;

import android.view.View;

public class ActionClickListener10 implements View.OnClickListener {
    
    public final ExpressionFragment target;
    
    public ActionClickListener10(ExpressionFragment t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        ExpressionFragment.getCurrentExpression(target).copyFocus();
        ExpressionFragment.updateDisplay(target);
    }
}
