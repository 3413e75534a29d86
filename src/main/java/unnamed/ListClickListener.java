/*
 * Click handler that makes its EquationListFragment2 run clearAndApproximate.
 */
package unnamed;

import android.view.View;

public class ListClickListener implements View.OnClickListener {

    public final EquationListFragment2 list;

    public ListClickListener(EquationListFragment2 w) {
        list = w;
    }

    @Override
    public void onClick(View view) {
        list.clearAndApproximate();
    }
}
