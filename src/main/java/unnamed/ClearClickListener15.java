package unnamed;

import android.view.View;

public class ClearClickListener15 implements View.OnClickListener {
    public final FunctionEditorFragment fragment;

    public ClearClickListener15(FunctionEditorFragment functionEditorFragment) {
        this.fragment = functionEditorFragment;
    }

    @Override
    public void onClick(View view) {
        // In equation mode the session is kept. The view is refreshed in both cases.
        if (!this.fragment.isEquation) {
            FunctionEditorFragment.session.clear();
        }
        this.fragment.updateView();
    }
}
