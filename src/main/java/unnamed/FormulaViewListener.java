/*
 * Callback for a MathView menu that adds its fixed EquationTransform to the owning list fragment
 * as soon as the menu is shown. Hiding the menu and choosing an item do nothing.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class FormulaViewListener implements MathViewCallback2 {
    public final EquationListFragment3 owner;
    public final EquationTransform formula;

    public FormulaViewListener(EquationListFragment3 owner, EquationTransform formula) {
        this.owner = owner;
        this.formula = formula;
    }

    @Override
    public void onMenuShow(MathView view) {
        owner.addEquation(formula);
    }

    @Override
    public void onMenuHide(MathView view) {
    }

    @Override
    public void onMenuItem(ExpressionNode root, MathView view) {
    }
}
