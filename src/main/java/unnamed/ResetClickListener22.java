/*
 * Closes the open group and clears the flag if the fragment is in equation state, then always
 * starts a new row in the shared session and redraws.
 */
package unnamed;

import android.view.View;

public class ResetClickListener22 implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ResetClickListener22(FunctionEditorFragment functionEditorFragment) {
        this.owner = functionEditorFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isEquation) {
            FunctionEditorFragment.session.exitGroup();
            this.owner.isEquation = false;
        }
        FunctionEditorFragment.session.newRow();
        this.owner.updateView();
    }
}
