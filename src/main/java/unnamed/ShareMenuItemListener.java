package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;

public class ShareMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemMenuClickListener2 owner;

    public ShareMenuItemListener(ItemMenuClickListener2 owner) {
        this.owner = owner;
    }

    /**
     * Dispatches the content-menu actions for one equation; ids not listed do nothing.
     */
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuRemove:
                EquationListFragment2.removeEquation(owner.owner, owner.item);
                break;
            case R.id.menuExpand:
                EquationListFragment2.onApproximate(owner.owner, owner.item);
                break;
            case R.id.menuShare:
                // The equation is handed over through a static setter before the share screen
                // opens.
                ShareActivity.setEquation(owner.item);
                EquationListFragment2.openActivity(owner.owner, ShareActivity.class);
                break;
            case R.id.menuAddFunction:
                EquationListFragment2.plotFunctions(owner.owner, owner.item, 0);
                break;
            case R.id.menuAddFormula:
                EquationListFragment2.addFunctions(owner.owner, owner.item, 0);
                break;
            case R.id.menuAddStatistic:
                EquationListFragment2.addTransforms(owner.owner, owner.item, 0);
                break;
        }
        // Returning false leaves the click unconsumed for every id.
        return false;
    }
}
