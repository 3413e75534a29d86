/*
 * Opens a popup menu for an equation entry. Each click builds a PopupMenu anchored at the clicked
 * view, inflates the entry menu resource, shows it, then hands item selection to an
 * ItemMenuListener wrapping this listener.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

public class EquationMenuListener implements View.OnClickListener {

    public final NameGenerator fragment;
    public final LabeledFunction equation;
    public final View anchor;

    public EquationMenuListener(NameGenerator fragment, LabeledFunction equation, View anchor) {
        this.fragment = fragment;
        this.equation = equation;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.menu_equation_list_item, popup.getMenu());

        popup.show();

        popup.setOnMenuItemClickListener(new ItemMenuListener(this));
    }


}
