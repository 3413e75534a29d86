/*
 * Types the digit 6 into the static FunctionEditorFragment session, then redraws the editor
 * through the owning fragment.
 */
package unnamed;

import android.view.View;

public class ClearClickListener4 implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ClearClickListener4(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("6");
        owner.updateView();
    }
}
