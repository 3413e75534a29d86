/*
 * Click listener that calls createTable on the owning StatisticTableFragment2 for every tap,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class ReloadClickListener2 implements View.OnClickListener {

    public final StatisticTableFragment2 owner;

    public ReloadClickListener2(StatisticTableFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.createTable();
    }
}
