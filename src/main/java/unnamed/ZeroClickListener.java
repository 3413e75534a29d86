/*
 * Click listener that types "0" into the static FunctionEditorFragment session and then calls the
 * owner's updateView, so the redraw includes the new digit.
 */
package unnamed;

import android.view.View;

public class ZeroClickListener implements View.OnClickListener {

    public final FunctionEditorFragment owner;

    public ZeroClickListener(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FunctionEditorFragment.session.typeText("0");
        owner.updateView();
    }
}
