/*
 * Each click appends a decimal point through addText of the ExpressionListFragment given at
 * construction.
 */
package unnamed;

import android.view.View;

public class DecimalClickListener
    implements android.view.View.OnClickListener
{

    public DecimalClickListener(ExpressionListFragment owner)
    {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.addText(".");
    }

    public final ExpressionListFragment owner;
}
