/*
 * Opens the equation popup menu at the given button, with items inflated from the equation_menu
 * resource. Item clicks go to a PopupMenuListener2 that receives this listener, and through it the
 * fragment and the button.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

public class EquationMenuClickListener implements View.OnClickListener {

    public final CalculatorFragment2 fragment;

    public final ImageButton button;

    public EquationMenuClickListener(CalculatorFragment2 g, ImageButton button) {
        this.fragment = g;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), button);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.equation_menu, menu.getMenu());
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenuListener2(this));
    }
}
