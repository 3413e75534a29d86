package unnamed;

import android.view.View;

public class ResetClickListener9 implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public ResetClickListener9(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // In an exponent the cursor leaves it first and the flag is cleared; then the term is
        // marked for multiplication.
        if (this.owner.isEquation) {
            FunctionEditorFragment.session.exitGroup();
            this.owner.isEquation = false;
        }
        FunctionEditorFragment.session.wrapInProduct();
        this.owner.updateView();
    }
}
