package unnamed;

import de.brilefen.mathlib.views.display.MathView;

/**
 * Only showing the menu has an effect: it calls NavigationAdapter.open with both stored
 * references. Item and hide events are ignored.
 */
public class MathViewListener implements MathViewCallback2 {

    public final NavigationAdapter graphView;
    public final HistoryEntry tableView;

    public MathViewListener(NavigationAdapter graphView, HistoryEntry tableView) {
        this.graphView = graphView;
        this.tableView = tableView;
    }

    @Override
    public void onMenuItem(ExpressionNode node, MathView view) {

    }

    @Override
    public void onMenuHide(MathView view) {

    }

    @Override
    public void onMenuShow(MathView view) {
        NavigationAdapter.open(graphView, tableView);
    }
}
