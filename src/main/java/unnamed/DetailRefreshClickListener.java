/*
 * Each click asks the EquationListFragment4 given at construction to run clearAndOpenEditor; the
 * listener holds no other state.
 */
package unnamed;

import android.view.View;

public class DetailRefreshClickListener
    implements android.view.View.OnClickListener
{

    public DetailRefreshClickListener(EquationListFragment4 fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.clearAndOpenEditor();
    }

    public final EquationListFragment4 owner;
}
