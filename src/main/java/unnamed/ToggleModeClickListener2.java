/*
 * Moves the cursor of the static FunctionEditorFragment session one step left, falling back to the
 * previous node when stepLeft returns false. Then the fragment view is redrawn.
 */
package unnamed;

import android.view.View;

public class ToggleModeClickListener2 implements View.OnClickListener {
    
    public final FunctionEditorFragment target;
    
    public ToggleModeClickListener2(FunctionEditorFragment t) {
        target = t;
    }
    
    @Override
    public void onClick(View view) {
        if(!FunctionEditorFragment.session.stepLeft()) {
            FunctionEditorFragment.session.moveToPreviousNode();
        }
        
        target.updateView();
    }
}
