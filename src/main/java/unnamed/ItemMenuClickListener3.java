/*
 * Click handler that opens a popup menu, filled from options_expression_list and anchored at the
 * given image button. It keeps the fragment, anchor, formula and item view in public final fields
 * and passes itself to PopupMenuItemListener, which can therefore reach the formula and item view
 * of the clicked row.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;

public class ItemMenuClickListener3 implements View.OnClickListener {
    public final View itemView;
    public final ExpressionNode formula;
    public final ImageButton anchor;
    public final EquationFragment fragment;

    public ItemMenuClickListener3(EquationFragment fragment, ImageButton anchor, ExpressionNode formula, View itemView) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.formula = formula;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        PopupMenu select = new PopupMenu(this.fragment.getActivity(), this.anchor);
        select.getMenuInflater().inflate(R.menu.options_expression_list, select.getMenu());
        select.show();
        select.setOnMenuItemClickListener(new PopupMenuItemListener(this));
    }
}
