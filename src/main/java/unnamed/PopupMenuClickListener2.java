/*
 * Click handler for an entry's menu button. It opens a popup anchored to that button, filled from
 * the delete menu, and hands itself to a PopupMenuItemClickListener. That listener can then reach
 * the fragment, node and entry view stored in these fields.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

public class PopupMenuClickListener2 implements View.OnClickListener {
    public final ExpressionListFragment2 fragment;
    public final ImageButton button;
    public final ExpressionNode node;
    /**
     * Entry view given at construction, separate from the clicked view that onClick receives.
     */
    public final View view;

    public PopupMenuClickListener2(ExpressionListFragment2 fragment, ImageButton button, ExpressionNode node, View view) {
        this.fragment = fragment;
        this.button = button;
        this.node = node;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu;
        menu = new PopupMenu(this.fragment.getActivity(), this.button);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.menu_delete, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
    }
}
