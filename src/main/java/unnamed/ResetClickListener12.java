/*
 * Click handler that clears the isEquation flag on its FunctionEditorFragment, calls clearAll on
 * the shared static session, and redraws with updateView.
 */
package unnamed;

import android.view.View;

public class ResetClickListener12 implements View.OnClickListener {
    public final FunctionEditorFragment screen;

    public ResetClickListener12(FunctionEditorFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.isEquation = false;
        FunctionEditorFragment.session.clearAll();
        this.screen.updateView();
    }
}
