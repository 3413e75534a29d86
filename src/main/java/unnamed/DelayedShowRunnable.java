/*
 * Running it makes the stored view visible (0 is View.VISIBLE); only the view is kept, not the
 * fragment.
 */
package unnamed;

import android.view.View;

public class DelayedShowRunnable
    implements Runnable
{

    public void run()
    {
        owner.setVisibility(0);
    }

    public final View owner;

    public DelayedShowRunnable(FunctionOverviewFragment fragment, View v)
    {
        owner = v;
    }
}
