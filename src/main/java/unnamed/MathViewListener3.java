/*
 * Math view callback tied to one fragment and one Solution. Showing the view's menu opens that
 * solution through the fragment's openEntry, while menu item and hide events do nothing.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class MathViewListener3 implements MathViewCallback2 {

    public final EquationListFragment4 owner;
    public final Solution sequence;

    public MathViewListener3(EquationListFragment4 owner, Solution sequence) {
        this.owner = owner;
        this.sequence = sequence;
    }

    @Override
    public void onMenuItem(ExpressionNode node, MathView view) {

    }

    @Override
    public void onMenuHide(MathView view) {

    }

    @Override
    public void onMenuShow(MathView view) {
        EquationListFragment4.openEntry(owner, sequence);
    }
}
