/*
 * On each click, passes the owning fragment and the fixed value 16 to
 * ExpressionListFragment2.applyDigits.
 */
package unnamed;

import android.view.View;

public class ValueSetListener implements View.OnClickListener {
    
    public final ExpressionListFragment2 owner;

    public ValueSetListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View source) {
        ExpressionListFragment2.applyDigits(owner, 16);
    }
}
