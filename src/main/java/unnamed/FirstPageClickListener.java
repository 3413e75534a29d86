/*
 * On click, animates the fragment's wheel back to item 0, then calls refreshCountLabel so the
 * owner's label reflects the new position.
 */
package unnamed;

import android.view.View;

public class FirstPageClickListener implements View.OnClickListener {
    
    public final PointsFragment owner;

    public FirstPageClickListener(final PointsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        owner.wheel.setCurrentItem(0, true);
        PointsFragment.refreshCountLabel(owner);
    }
}
