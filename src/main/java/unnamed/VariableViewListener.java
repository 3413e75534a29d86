/*
 * Menu callback that selects a variable by name in VariableActivity when the math view's menu
 * opens, and ignores item choices and closing.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.VariableActivity;
import de.brilefen.mathlib.views.display.MathView;

public class VariableViewListener implements MathViewCallback2 {
    public final VariableActivity activity;
    public final String name;
    public final View view;

    public VariableViewListener(VariableActivity activity, String name, View view) {
        this.activity = activity;
        this.name = name;
        this.view = view;
    }

    @Override
    public void onMenuShow(MathView view) {
        // Passes the View stored at construction, not the MathView argument of the same name.
        activity.selectVariable(name, this.view);
    }

    @Override
    public void onMenuItem(ExpressionNode item, MathView view) {
    }

    @Override
    public void onMenuHide(MathView view) {
    }
}
