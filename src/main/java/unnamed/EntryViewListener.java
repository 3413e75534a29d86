/*
 * MathView callback bound to one Solution. Showing the view's menu asks the list fragment to
 * approximate that entry, while menu item and hide events do nothing.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class EntryViewListener implements MathViewCallback2 {

    public final EquationListFragment2 list;

    public final Solution entry;

    public EntryViewListener(EquationListFragment2 w, Solution md1) {
        list = w;
        entry = md1;
    }

    @Override
    public void onMenuShow(MathView view) {
        list.approximate(entry);
    }

    @Override
    public void onMenuItem(ExpressionNode expression, MathView view) {}

    @Override
    public void onMenuHide(MathView view) {}
}
