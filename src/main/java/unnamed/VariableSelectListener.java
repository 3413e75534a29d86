/*
 * Menu callback that sends the stored named expression to the controller's sequence editor when
 * the math view's menu opens; item choices and menu closing are ignored.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class VariableSelectListener implements MathViewCallback2 {
    public final SequenceListFragment controller;
    public final NamedExpression variable;

    public VariableSelectListener(SequenceListFragment controller, NamedExpression variable) {
        this.controller = controller;
        this.variable = variable;
    }

    @Override
    public void onMenuShow(MathView view) {
        // Opening the menu is enough to start editing; no menu item is involved.
        controller.editSequence(variable);
    }

    @Override
    public void onMenuItem(ExpressionNode item, MathView view) {
    }

    @Override
    public void onMenuHide(MathView view) {
    }
}
