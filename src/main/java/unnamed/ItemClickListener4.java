/*
 * Click handler that ties one DataSeries to its table fragment and opens that series' table
 * through the owner on each click.
 */
package unnamed;

import android.view.View;

public class ItemClickListener4 implements View.OnClickListener {
    public final StatisticTableFragment2 owner;
    public final DataSeries item;

    public ItemClickListener4(StatisticTableFragment2 statisticTableFragment2, DataSeries dataSeries) {
        this.owner = statisticTableFragment2;
        this.item = dataSeries;
    }

    public void onClick(View v) {
        this.owner.openTable(this.item);
    }
}
