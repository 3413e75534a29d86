/*
 * Opens a popup menu anchored to the row's more button, fills it from a menu resource, and shows
 * it. Its item clicks go to a RemoveItemMenuListener that is given this listener, so it can reach
 * the row's function and view.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

public class PopupMenuClickListener6 implements View.OnClickListener {

    public final ActivityHost host;
    public final ImageButton more;
    public final ExpressionNode function;
    public final View function_row;

    public PopupMenuClickListener6(ActivityHost host, ImageButton more, ExpressionNode function, View function_row) {
        this.host = host;
        this.more = more;
        this.function = function;
        this.function_row = function_row;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(host.getActivity(), more);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(2131427343, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new RemoveItemMenuListener(this));
    }
}
