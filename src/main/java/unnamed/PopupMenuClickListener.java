/*
 * Shows a context popup menu anchored to the clicked view for one calculation row; the fragment,
 * the calculation and the row view are kept so MenuItemClickListener3 can act on that entry.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

public class PopupMenuClickListener implements View.OnClickListener {
    public final View anchor;
    public final Calculation item;
    public final CalculationListFragment owner;

    public PopupMenuClickListener(CalculationListFragment calculationListFragment, Calculation calculation, View view) {
        this.owner = calculationListFragment;
        this.item = calculation;
        this.anchor = view;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(this.owner.getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.context, popup.getMenu());
        popup.show();
        // The listener is attached after show(); it still receives item clicks, because selection
        // happens later.
        popup.setOnMenuItemClickListener(new MenuItemClickListener3(this));
    }
}
