/*
 * Key handler for "G": if the shared static digits value is below 17, it is raised to 17 through
 * applyDigits before "G" is appended.
 */
package unnamed;

import android.view.View;

public class ButtonGClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 owner;

    public ButtonGClickListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ExpressionListFragment2.digits < 17) {
            ExpressionListFragment2.applyDigits(owner, 17);
        }
        owner.appendText("G");
    }
}
