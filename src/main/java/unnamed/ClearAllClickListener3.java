package unnamed;

import android.view.View;

public class ClearAllClickListener3 implements View.OnClickListener {
    public final FunctionEditorFragment target;

    public ClearAllClickListener3(FunctionEditorFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        // Like the clear button, an equation is cleared first, but the session is then reset, not
        // refreshed.
        if (target.isEquation) {
            FunctionEditorFragment.session.clear();
            target.isEquation = false;
        }
        FunctionEditorFragment.session.reset();
        target.updateView();
    }
}
