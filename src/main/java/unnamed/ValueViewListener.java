/*
 * MathView callback tied to one LabeledFunction. Opening the view's menu reports that value to the
 * NameGenerator through onItemClicked, and menu item and hide events are ignored.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class ValueViewListener implements MathViewCallback2 {

    public final NameGenerator function;

    public final LabeledFunction value;

    public ValueViewListener(NameGenerator x, LabeledFunction yd) {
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
