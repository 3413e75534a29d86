/*
 * Key handler for "F": if the shared static digits value is below 16, it is raised to 16 through
 * applyDigits before "F" is appended.
 */
package unnamed;

import android.view.View;

public class ButtonFClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 owner;

    public ButtonFClickListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ExpressionListFragment2.digits < 16) {
            ExpressionListFragment2.applyDigits(owner, 16);
        }
        owner.appendText("F");
    }
}
