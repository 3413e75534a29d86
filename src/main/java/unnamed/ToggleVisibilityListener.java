/*
 * Click handler that switches the owner's scroll area between visible and gone, makes the root
 * layout and the name input follow it, and refreshes the plot.
 */
package unnamed;

import android.view.View;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final StatisticsFragment owner;

    public ToggleVisibilityListener(StatisticsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If either view is missing, nothing is toggled, but the plot is still refreshed.
        if(this.owner.mainScroll != null && this.owner.rootLayout != null){
            this.owner.mainScroll.setVisibility(this.owner.mainScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.owner.rootLayout.setVisibility(owner.mainScroll.getVisibility());

            owner.nameInput.setVisibility(owner.mainScroll.getVisibility());
        }

        StatisticsFragment.refreshPlot(this.owner);
    }
}
