package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener5 implements View.OnClickListener {

    public final FunctionInputActivity activity;

    public FunctionInputClickListener5(FunctionInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The focused part is cut to the clipboard before refresh so the refreshed view shows it.
        activity.formulaEditor.copyFocus();
        activity.refresh();
    }
}
