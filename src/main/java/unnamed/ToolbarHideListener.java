package unnamed;

import android.view.View;

public class ToolbarHideListener
    implements android.view.View.OnClickListener
{

    /**
     * Every click passes the bound panel and the fixed value 8 to applyDigits; the clicked view is
     * not used.
     */
    public void onClick(View view)
    {
        ExpressionListFragment2.applyDigits(keypad, 8);
    }

    public final ExpressionListFragment2 keypad;

    /**
     * Class initialization.
     *
     * @param panel     The panel to which the listener is bound.
     */
    public ToolbarHideListener(ExpressionListFragment2 panel)
    {
        keypad = panel;
    }
}
