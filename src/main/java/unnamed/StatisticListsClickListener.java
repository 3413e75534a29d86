package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.statistic.StatisticListsActivity;

public class StatisticListsClickListener implements View.OnClickListener {
    public final ListFragment owner;

    public StatisticListsClickListener(ListFragment owner) {
        this.owner = owner;
    }

    /**
     * Opens the statistic lists screen via the owning list fragment's static helper.
     */
    public void onClick(View v) {
        ListFragment.openFirst(this.owner, StatisticListsActivity.class);
    }
}
