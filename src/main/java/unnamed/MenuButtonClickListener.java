/*
 * Click handler that pops up the item menu for a polynomial on the clicked view. It passes choices
 * to MenuItemClickListener, which gets this object's fragment, polynomial and anchor view.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

public class MenuButtonClickListener implements View.OnClickListener {
    public final NameGenerator fragment;
    public final Polynomial item;
    /**
     * Kept for the item listener; the popup itself anchors on the clicked view v.
     */
    public final View anchorView;

    public MenuButtonClickListener(NameGenerator fragment, Polynomial item, View anchorView) {
        this.fragment = fragment;
        this.item = item;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
        menu.getMenuInflater().inflate(R.menu.menu_item, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }
}
