/*
 * Each click clears the static showTip flag, shared by every CalculatorFragment2, and hides the
 * owner's result table; 8 is View.GONE.
 */
package unnamed;

import android.view.View;

public class TipDismissClickListener
    implements android.view.View.OnClickListener
{

    public TipDismissClickListener(CalculatorFragment2 fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        CalculatorFragment2.showTip = false;
        owner.resultTable.setVisibility(8);
    }

    public final CalculatorFragment2 owner;
}
