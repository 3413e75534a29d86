package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputCloseListener implements View.OnClickListener {

    public final FunctionInputActivity activity;

    public FunctionInputCloseListener(FunctionInputActivity activity) {
        this.activity = activity;
    }

    /**
     * The explicit cursor placement ends together with the hidden keypad, so they stay in step.
     */
    @Override
    public void onClick(View v) {
        activity.formulaEditor.dirty = false;
        activity.keypad.setVisibility(View.GONE);
    }
}
