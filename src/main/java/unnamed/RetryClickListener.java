/*
 * Click handler: unless the fragment's isEquation flag is set, inserts b into the shared static
 * session; the fragment's view is updated either way.
 */
package unnamed;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final FunctionEditorFragment fragment;

    public RetryClickListener(FunctionEditorFragment functionEditor)
    {
        fragment = functionEditor;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isEquation) {
            FunctionEditorFragment.session.insertNumber("b");
        }
        fragment.updateView();
    }
}
