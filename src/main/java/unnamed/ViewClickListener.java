/*
 * On each click it tells the owning StatisticsFragment to select the Integer and the view it was
 * built with, and then calls the static updateDisplay so the change is shown.
 */
package unnamed;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {

    public final StatisticsFragment owner;
    public final Integer value;
    public final View view;

    public ViewClickListener(StatisticsFragment owner, Integer value, View view) {
        this.owner = owner;
        this.value = value;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.selectItem(value, view);
        StatisticsFragment.updateDisplay(owner);
    }
}
