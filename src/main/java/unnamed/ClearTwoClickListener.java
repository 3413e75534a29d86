/*
 * Types the digit 7 into the static FunctionEditorFragment session, then redraws the editor
 * through the owning fragment.
 */
package unnamed;

import android.view.View;

public class ClearTwoClickListener implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ClearTwoClickListener(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("7");
        owner.updateView();
    }
}
