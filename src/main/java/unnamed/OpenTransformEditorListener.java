/*
 * On a click, resets the shared editor held by AppState and then has the owning fragment open
 * TransformEquationEditorActivity.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;

/** equation fragment listener class
 */
public class OpenTransformEditorListener implements View.OnClickListener {
    
    public final EquationListFragment3 owner;

    public OpenTransformEditorListener(EquationListFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The reset comes first, so the activity opens on a cleared editor instead of the last
        // equation.
        AppState.getInstance().getEditor().reset();
        owner.openActivity(TransformEquationEditorActivity.class);
    }
}
