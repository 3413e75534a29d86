/*
 * Decimal-point key handler: it types "." into the shared session unless the fragment is in
 * equation mode, and refreshes the view in either case.
 */
package unnamed;

import android.view.View;

public class StepClickListener implements View.OnClickListener {
    public final FunctionEditorFragment target;

    public StepClickListener(FunctionEditorFragment t) {
        target = t;
    }

    @Override
    public void onClick(final View v) {
        if (!target.isEquation)
            FunctionEditorFragment.session.typeText(".");

        target.updateView();
    }
}
