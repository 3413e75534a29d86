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
     * Moves the cursor to the end of its group, or to the root when it is already there.
     */
    public void onClick(View view)
    {
        if(!activity.formulaEditor.resetCursorOffset())
            activity.formulaEditor.moveCursorTo(null);
        activity.refresh();
    }

    public final FunctionInputActivity activity;
}
