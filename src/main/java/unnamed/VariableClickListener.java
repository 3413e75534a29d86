package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.VariableActivity;

public class VariableClickListener implements View.OnClickListener {
    public final VariableActivity activity;
    public final String variableName;

    public VariableClickListener(VariableActivity activity, String variableName) {
        this.activity = activity;
        this.variableName = variableName;
    }

    @Override
    public void onClick(View view) {

        // The variable is selected in global app state first, so the refreshed list shows the new
        // selection.
        AppState.instance().selectVariable(variableName);
        VariableActivity.refreshVariableList(activity);
    }
}
