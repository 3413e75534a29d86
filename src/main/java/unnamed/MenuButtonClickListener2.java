/*
 * Opens the item_menu popup at the given button for one CalculatorFragment5 entry.
 * RemoveEntryMenuListener receives this listener and so reaches the target node and anchor view
 * stored here.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class MenuButtonClickListener2 implements View.OnClickListener {
    public final CalculatorFragment5 owner;
    public final ImageButton button;
    public final ExpressionNode target;
    public final View anchor;

    public MenuButtonClickListener2(CalculatorFragment5 owner, ImageButton button, ExpressionNode target, View anchor) {
        this.owner = owner;
        this.button = button;
        this.target = target;
        this.anchor = anchor;
    }

    public void onClick(View p1) {
        PopupMenu menu = new PopupMenu(owner.getActivity(), button);
        menu.getMenuInflater().inflate(R.menu.item_menu, menu.getMenu());
        menu.show();
        // The listener is attached right after show in the same call, before any item can be
        // tapped.
        menu.setOnMenuItemClickListener(new RemoveEntryMenuListener(this));
    }
}
