/*
 * Opens the content_menu popup at the clicked view for one Solution of an EquationListFragment2;
 * ShareMenuItemListener then reaches the fragment and solution through this listener's fields.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

public class ItemMenuClickListener2 implements View.OnClickListener {
    public final EquationListFragment2 owner;
    public final Solution item;

    public ItemMenuClickListener2(EquationListFragment2 owner, Solution item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(owner.getActivity(), v);
        menu.getMenuInflater().inflate(R.menu.content_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new ShareMenuItemListener(this));
    }
}
