/*
 * Click handler that opens a popup menu anchored at the clicked view, filled from the
 * equation_options2 menu resource. Item clicks go to a ShareMenuItemListener2 built with this
 * listener, which carries the fragment, the equation and its row view.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

public class PopupMenuClickListener4 implements View.OnClickListener {

    public final EquationTransform sequence;
    public final View child;
    public final EquationListFragment3 activity;

    public PopupMenuClickListener4(EquationListFragment3 activity, EquationTransform sequence, View child) {
        this.activity = activity;
        this.sequence = sequence;
        this.child = child;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(activity.getActivity(), view);
        // Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.equation_options2, popup.getMenu());

        popup.show();

        // Set after show(); item clicks only arrive once the user taps, so the later registration
        // still receives them.
        popup.setOnMenuItemClickListener(new ShareMenuItemListener2(this));
    }
}
