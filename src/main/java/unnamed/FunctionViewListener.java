package unnamed;

import de.brilefen.mathlib.views.display.MathView;

/**
 * Generates a name for the value each time the view's menu opens. Item selection and hiding do
 * nothing.
 */
public class FunctionViewListener implements MathViewListener {

    public final NameGenerator function;

    public final NamedFunction value;

    public FunctionViewListener(NameGenerator x, NamedFunction yd) {
        function = x;
        value = yd;
    }

    @Override
    public void onMenuShow(MathView view) {
        function.generateNameFor(value);
    }

    @Override
    public void onMenuItem(ExpressionNode expression, MathView view) {}

    @Override
    public void onMenuHide(MathView view) {}
}
