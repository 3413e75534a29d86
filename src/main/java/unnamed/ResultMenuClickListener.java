/*
 * Opens the result popup menu at the given button, with items inflated from the result_menu
 * resource. The listener keeps the fragment, button, expression node and row view so that the
 * ShortcutMenuItemListener, which receives this object, can act on the result that was clicked.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

public class ResultMenuClickListener implements View.OnClickListener {

    public final CalculatorFragment5 fragment;

    public final ImageButton button;

    public final ExpressionNode node;

    public final View anchorView;

    public ResultMenuClickListener(CalculatorFragment5 g, ImageButton button, ExpressionNode expression, View item) {
        this.fragment = g;
        this.button = button;
        this.node = expression;
        this.anchorView = item;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), button);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.result_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new ShortcutMenuItemListener(this));
    }
}
