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

        // The variable is removed from the app state first, so the refreshed list no longer shows
        // it.
        AppState.getInstance().removeVariable(variableName);
        VariableActivity.refreshVariableList(activity);
    }
}
