/*
 * Click handler that types the digit 2 into the shared editor session and then refreshes the
 * owning fragment's view.
 */
package unnamed;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public HelpClickListener(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("2");
        owner.updateView();
    }
}
