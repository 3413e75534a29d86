package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener4  implements View.OnClickListener {
    public final FunctionInputActivity activity;

    public FunctionInputClickListener4(FunctionInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // One step to the left; at the start of the formula the cursor goes back to the
            // root.
            if (!activity.formulaEditor.stepRight())
                activity.formulaEditor.moveCursorTo(null);
            activity.refresh();

    }
}
