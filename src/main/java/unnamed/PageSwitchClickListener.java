/*
 * Click handler that animates the owner's wheel to page index 1 and then updates the count label
 * through refreshCountLabel.
 */
package unnamed;

import android.view.View;

public class PageSwitchClickListener implements View.OnClickListener {
    public final PointsFragment owner;

    public PageSwitchClickListener(PointsFragment pointsFragment) {
        owner = pointsFragment;
    }

    @Override
    public void onClick(View view) {
        owner.wheel.setCurrentItem(1, true);
        PointsFragment.refreshCountLabel(owner);
    }
}
