package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputCloseListener implements View.OnClickListener {

    public final FunctionInputActivity activity;

    public FunctionInputCloseListener(FunctionInputActivity activity) {
        this.activity = activity;
    }

    /**
     * The editor flag and the keypad visibility are changed together so they stay in step.
     */
    @Override
    public void onClick(View v) {
        activity.formulaEditor.keypadVisible = false;
        activity.keypad.setVisibility(View.GONE);
    }
}
