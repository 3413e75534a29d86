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
        // Commits the editor input first, so the refresh sees the committed formula.
        owner.formulaEditor.commit();
        owner.refresh();
    }
}
