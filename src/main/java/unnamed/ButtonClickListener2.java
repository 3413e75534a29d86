/*
 * Click listener that calls moveCursorLeft on the ExpressionListFragment2 given at construction
 * each time its view is tapped.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener2 implements View.OnClickListener {

    public final ExpressionListFragment2 owner;

    public ButtonClickListener2(ExpressionListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.moveCursorLeft();
    }
}
