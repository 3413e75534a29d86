package unnamed;

import android.view.View;

public class ClearClickListener15 implements View.OnClickListener {
    public final FunctionEditorFragment fragment;

    public ClearClickListener15(FunctionEditorFragment functionEditorFragment) {
        this.fragment = functionEditorFragment;
    }

    @Override
    public void onClick(View view) {
        // Outside an exponent this closes the group. The view is refreshed in both cases.
        if (!this.fragment.isEquation) {
            FunctionEditorFragment.session.exitGroup();
        }
        this.fragment.updateView();
    }
}
