/*
 * Click handler that types the digit 3 into the shared editor session and then refreshes the
 * owning fragment's view.
 */
package unnamed;

import android.view.View;

public class ThreeClickListener implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ThreeClickListener(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("3");
        owner.updateView();
    }
}
