/*
 * Click handler that opens StatisticTablesActivity via ListFragment's static openSecond helper for
 * the fragment it was built with.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticTablesActivity;

public class StatisticTablesClickListener implements View.OnClickListener {
	public final ListFragment owner;

	public StatisticTablesClickListener(ListFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View view) {
    	ListFragment.openSecond(this.owner, StatisticTablesActivity.class);
    }
}
