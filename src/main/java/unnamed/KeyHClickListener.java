/*
 * Click handler for the H key. It sets the owner class's static digit count to 18 when it is
 * lower, then appends "H" to the owner's text.
 */
package unnamed;

import android.view.View;

public class KeyHClickListener implements View.OnClickListener {

    public final ExpressionListFragment2 owner;

    public KeyHClickListener(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // raise the digit count to at least 18
        if (ExpressionListFragment2.digits < 18)
            ExpressionListFragment2.applyDigits(owner, 18);
        owner.appendText("H");
    }
}
