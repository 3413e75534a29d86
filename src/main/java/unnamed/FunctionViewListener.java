/*
 * MathView callback tied to one LabeledFunction. Opening the view's menu reports that function to
 * the NameGenerator through onItemClicked, and menu item and hide events are ignored.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class FunctionViewListener implements MathViewCallback2 {

    public final NameGenerator function;

    public final LabeledFunction value;

    public FunctionViewListener(NameGenerator x, LabeledFunction yd) {
        function = x;
        value = yd;
    }

    @Override
    public void onMenuShow(MathView view) {
        function.onItemClicked(value);
    }

    @Override
    public void onMenuItem(ExpressionNode expression, MathView view) {}

    @Override
    public void onMenuHide(MathView view) {}
}
