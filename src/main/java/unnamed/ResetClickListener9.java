package unnamed;

import android.view.View;

public class ResetClickListener9 implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ResetClickListener9(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // An open equation session is closed and the flag cleared before the shared session is
        // reset.
        if (this.owner.isEquation) {
            FunctionEditorFragment.session.closeSession();
            this.owner.isEquation = false;
        }
        FunctionEditorFragment.session.reset();
        this.owner.updateView();
    }
}
