package unnamed;

import android.view.View;

public class ClearClickListener7 implements View.OnClickListener {
    public final FunctionEditorFragment target;

    public ClearClickListener7(FunctionEditorFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        // In an exponent the cursor leaves it first and the flag is dropped; then "+" is typed
        // and the view refreshed.
        if (target.isEquation) {
            FunctionEditorFragment.session.exitGroup();
            target.isEquation = false;
        }
        FunctionEditorFragment.session.applyAdd();
        target.updateView();
    }
}
