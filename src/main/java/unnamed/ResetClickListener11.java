/*
 * Opens a group in the shared session only when the fragment is not yet in equation state and then
 * sets that state, so a second click adds no group; it always redraws.
 */
package unnamed;

import android.view.View;

public class ResetClickListener11 implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ResetClickListener11(FunctionEditorFragment functionEditorFragment) {
        this.owner = functionEditorFragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.owner.isEquation) {
            FunctionEditorFragment.session.insertGroup();
            this.owner.isEquation = true;
        }
        this.owner.updateView();
    }
}
