package unnamed;

import android.view.View;

public class ClearClickListener7 implements View.OnClickListener {
    public final FunctionEditorFragment target;

    public ClearClickListener7(FunctionEditorFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        // When the session holds an equation, it is cleared and the flag dropped before
        // refreshing.
        if (target.isEquation) {
            FunctionEditorFragment.session.clear();
            target.isEquation = false;
        }
        FunctionEditorFragment.session.refresh();
        target.updateView();
    }
}
