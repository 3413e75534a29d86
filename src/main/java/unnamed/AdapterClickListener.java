/*
 * Click handler bound to one Calculation; any click passes that stored item to the parent
 * fragment's setSheet.
 */
package unnamed;

import android.view.View;

public class AdapterClickListener implements View.OnClickListener {
    public final CalculationListFragment parent;
    public final Calculation item;

    public AdapterClickListener(CalculationListFragment parent, Calculation item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.parent.setSheet(this.item);
    }
}
