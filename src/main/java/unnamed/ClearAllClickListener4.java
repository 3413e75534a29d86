/*
 * Click handler that calls backspace on the static session shared through FunctionEditorFragment,
 * then has the given screen redraw with updateView.
 */
package unnamed;

import android.view.View;

public class ClearAllClickListener4 implements View.OnClickListener {
    public final FunctionEditorFragment screen;

    public ClearAllClickListener4(FunctionEditorFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        FunctionEditorFragment.session.backspace();
        this.screen.updateView();
    }
}
