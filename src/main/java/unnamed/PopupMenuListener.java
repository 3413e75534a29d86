/*
 * Click handler that opens a popup built from the bottomnav_link menu in the owner fragment's
 * activity and sends item clicks to a FavoriteItemMenuListener that receives this listener. The
 * popup is anchored at the clicked view, not at the stored anchor field.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import de.brilefen.mathematics.R;

public class PopupMenuListener implements View.OnClickListener {
    public final FavoriteItem menuHost;
    public final View anchor;
    public final EquationListFragment owner;

    public PopupMenuListener(EquationListFragment fragment, FavoriteItem item, View view) {
        owner = fragment;
        menuHost = item;
        anchor = view;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(owner.getActivity(), view);

        popupMenu.getMenuInflater().inflate(R.menu.bottomnav_link, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new FavoriteItemMenuListener(this));
    }
}
