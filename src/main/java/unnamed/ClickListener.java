/*
 * Click handler that turns any click on its attached view into an undo on the panel it holds.
 */
package unnamed;

import android.view.View;

public class ClickListener implements View.OnClickListener
{
    public final ExpressionListFragment panel;

    public ClickListener(ExpressionListFragment panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        panel.undo();
    }
}
