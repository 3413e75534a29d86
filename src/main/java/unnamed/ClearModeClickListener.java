package unnamed;

import android.view.View;

public class ClearModeClickListener implements View.OnClickListener {
    
    public final FunctionEditorFragment owner;

    public ClearModeClickListener(FunctionEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Cuts the focused term from the static session, then redraws the owning fragment.
        FunctionEditorFragment.session.copyFocus();
        owner.updateView();
    }
}
