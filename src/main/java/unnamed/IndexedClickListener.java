/*
 * Click handler holding a fixed position captured at creation; each click asks the
 * CalculationListFragment to openCalculation at that index.
 */
package unnamed;

import android.view.View;

public class IndexedClickListener implements View.OnClickListener {
    public final CalculationListFragment adapter;
    public final int index;

    public IndexedClickListener(CalculationListFragment adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openCalculation(this.index);
    }
}
