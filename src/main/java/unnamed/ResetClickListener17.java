/*
 * Inserts x into the static editor session only when the owning FunctionEditorFragment is not in
 * equation mode, and updates its view either way.
 */
package unnamed;

import android.view.View;

public class ResetClickListener17 implements View.OnClickListener {

    public final FunctionEditorFragment owner;

    public ResetClickListener17(FunctionEditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if(owner.isEquation == false) {
            FunctionEditorFragment.session.insertNumber("x");
        }
        owner.updateView();
    }
}
