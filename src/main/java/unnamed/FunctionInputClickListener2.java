package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener2
    implements android.view.View.OnClickListener
{

    public FunctionInputClickListener2(FunctionInputActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Clears the input only when the function holds something, then always refreshes the activity.
     */
    public void onClick(View view)
    {
        if(!activity.function.isEmpty())
            activity.function.setInput(null);
        activity.refresh();
    }

    public final FunctionInputActivity activity;
}
