/*
 * Click handler that inserts "a" into the static FunctionEditorFragment session only outside
 * equation mode, then always refreshes the panel.
 */
package unnamed;

import android.view.View;

public class ClearButtonListener implements View.OnClickListener {
    public final FunctionEditorFragment panel;

    public ClearButtonListener(FunctionEditorFragment fragment) {
        panel = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!panel.isEquation) {
            FunctionEditorFragment.session.insertNumber("a");
        }

        panel.updateView();
    }
}
