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
            // Pending input is finished before refresh so the activity shows the completed
            // formula.
            if (!activity.formulaEditor.isInputFinished())
                activity.formulaEditor.finishInput();
            activity.refresh();

    }
}
