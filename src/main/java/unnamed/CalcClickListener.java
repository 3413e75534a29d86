/*
 * Click handler that inserts the symbol "c" into the shared editor session unless the owner is in
 * equation mode, then refreshes the owner's view.
 */
package unnamed;

import android.view.View;

public class CalcClickListener implements View.OnClickListener {
    public final FunctionEditorFragment owner;

    public CalcClickListener(FunctionEditorFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!this.owner.isEquation)
            FunctionEditorFragment.session.insertNumber("c");

        // The view is refreshed even in equation mode, when nothing was inserted.
        this.owner.updateView();
    }
}
