/*
 * On each click, types the text "9" into the static FunctionEditorFragment.session, which all
 * fragments share, then calls updateView on the fragment given at construction.
 */
package unnamed;

import android.view.View;

public class ResetClickListener6 implements View.OnClickListener {
    public final FunctionEditorFragment manager;

    public ResetClickListener6(FunctionEditorFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("9");
        this.manager.updateView();
    }
}
