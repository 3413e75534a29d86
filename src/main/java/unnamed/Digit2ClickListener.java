/*
 * Click handler that appends the text "2" to the owning list fragment through addText on each tap.
 */
package unnamed;

import android.view.View;

public class Digit2ClickListener implements View.OnClickListener {
    public final ExpressionListFragment owner;

    public Digit2ClickListener(ExpressionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.addText("2");
    }
}
