/*
 * Flips the owner's data-series highlight flag on each click, sets a checked or blank checkbox
 * image on the settings button to match the new value, and refreshes the owner's plot.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.view.View;

public class HighlightToggleClickListener implements View.OnClickListener {

    public final StatisticsFragment owner;

    public HighlightToggleClickListener(StatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dataSeries.highlighted = !owner.dataSeries.highlighted;
        owner.settingsButton.setImageResource(owner.dataSeries.highlighted ? R.drawable.checkbox_marked : R.drawable.checkbox_blank_outline);
        StatisticsFragment.refreshPlot(owner);
    }
}
