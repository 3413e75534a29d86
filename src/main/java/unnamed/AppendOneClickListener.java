/*
 * Appends the text "1" to the owning ExpressionListFragment through addText each time the bound
 * view is clicked.
 */
package unnamed;

import android.view.View;

public class AppendOneClickListener implements View.OnClickListener {
    
    public final ExpressionListFragment owner;

    public AppendOneClickListener(final ExpressionListFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        owner.addText("1");
    }
}
