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
     * Pastes the term cut last into the static session, which all instances share, then
     * redraws so this view shows it.
     */
    public void onClick(View view)
    {
        FunctionEditorFragment.session.paste();
        fragment.updateView();
    }

    public final FunctionEditorFragment fragment;
}
