package unnamed;

import android.view.View;

public class ClearAllClickListener3 implements View.OnClickListener {
    public final FunctionEditorFragment target;

    public ClearAllClickListener3(FunctionEditorFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        // In an exponent the cursor leaves it first; then the term left of the cursor becomes the
        // numerator of a fraction.
        if (target.isEquation) {
            FunctionEditorFragment.session.exitGroup();
            target.isEquation = false;
        }
        FunctionEditorFragment.session.insertFraction();
        target.updateView();
    }
}
