package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener6 implements View.OnClickListener {

    public final FunctionInputActivity owner;

    public FunctionInputClickListener6(FunctionInputActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Pastes the clipboard first, so the refresh sees the pasted formula.
        owner.formulaEditor.paste();
        owner.refresh();
    }
}
