/*
 * Click handler for a term row's menu button. It shows a popup with the term menu, anchored at
 * that button, and sends item clicks to a PopupDeleteListener. That listener is built from this
 * one, which carries the fragment, the button, the expression and the anchor view.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class ItemMenuClickListener implements View.OnClickListener {
    public final ExpressionListFragment fragment;
    public final ImageButton button;
    public final ExpressionNode item;
    public final View anchor;

    public ItemMenuClickListener(ExpressionListFragment fragment, ImageButton button, ExpressionNode item, View anchor){
        this.fragment = fragment;
        this.button = button;
        this.item = item;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View arg0) {
        PopupMenu popup = new PopupMenu(fragment.getActivity(), button);
        //Inflating the Popup using xml file
        popup.getMenuInflater()
                .inflate(R.menu.termmenu, popup.getMenu());

        popup.show(); //showing popup menu
        popup.setOnMenuItemClickListener(new PopupDeleteListener(this));
    }
}
