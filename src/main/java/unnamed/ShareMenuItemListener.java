/*
 * Routes the chosen popup item for one Solution to its EquationListFragment2: remove, approximate,
 * share, or add as function, formula or statistic entries, each add passing 0.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;

public class ShareMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemMenuClickListener2 owner;

    public ShareMenuItemListener(ItemMenuClickListener2 owner) {
        this.owner = owner;
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuRemove:
                owner.owner.removeFromList(owner.item);
                break;
            case R.id.menuExpand:
                owner.owner.approximate(owner.item);
                break;
            case R.id.menuShare:
                // The solution goes into ShareActivity's static slot before the activity starts.
                ShareActivity.setEquation(owner.item);
                owner.owner.openActivity(ShareActivity.class);
                break;
            case R.id.menuAddFunction:
                owner.owner.plotEquations(owner.item, 0);
                break;
            case R.id.menuAddFormula:
                owner.owner.addFunctionsXY(owner.item, 0);
                break;
            case R.id.menuAddStatistic:
                owner.owner.addTransformEntries(owner.item, 0);
                break;
        }
        // Unmatched ids change nothing; false is returned in every case.
        return false;
    }
}
