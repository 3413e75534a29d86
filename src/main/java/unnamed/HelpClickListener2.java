package unnamed;

import android.view.View;

public class HelpClickListener2
    implements android.view.View.OnClickListener
{

    public HelpClickListener2(FunctionEditorFragment owner)
    {
        fragment = owner;
    }

    /**
     * Toggles help in the static session, which all instances share, then redraws so this view
     * shows the new state.
     */
    public void onClick(View view)
    {
        FunctionEditorFragment.session.toggleHelp();
        fragment.updateView();
    }

    public final FunctionEditorFragment fragment;
}
