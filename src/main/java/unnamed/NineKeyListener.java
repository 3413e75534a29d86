/*
 * Key handler that appends the digit 9 to the owning ExpressionListFragment's input on each click.
 */
package unnamed;

import android.view.View;

public class NineKeyListener implements View.OnClickListener {
    
    public final ExpressionListFragment target;
    
    public NineKeyListener(ExpressionListFragment t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        target.addText("9");
    }
}
