/*
 * Adds a new entry of kind ROOT to the shared static points list and rebuilds the owner's point
 * rows. When PointsFragment.isValid returns true for the owner, the click does nothing.
 */
package unnamed;

import android.view.View;

public class RootAddClickListener implements View.OnClickListener {

    public final PointsFragment owner;

    public RootAddClickListener(PointsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PointsFragment.isValid(owner)) {
            return;
        }
        NumericInputHolder holder = new NumericInputHolder();
        holder.kind = SolutionKind.ROOT;
        PointsFragment.points.add(holder);
        owner.rebuildPointViews();
    }
}
