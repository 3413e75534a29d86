package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;

/**
 * Öffnet beim Anklicken ein Popup-Menü.
 */
public class FunctionMenuClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Opens a popup anchored at the clicked view, inflated from a menu resource. The item listener
     * receives this object, which gives it the fragment, the expression and the view.
     */
    public void onClick(View view)
    {
        PopupMenu popup = new PopupMenu(menuItem.getActivity(), view);
        popup.getMenuInflater().inflate(2131427333, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new FormulaMenuItemListener(this));
    }

    public final SequenceListFragment menuItem;
    public final NamedExpression anchor;
    public final View itemView;

    /**
     * Konstruktor
     *
     * @param owner     Die Fragment-Instanz, zu der das Menü
     *                  gehört.
     * @param expr      Der zugehörige Ausdruck.
     * @param view      Die zugehörige View.
     */
    public FunctionMenuClickListener(SequenceListFragment owner,
                                     NamedExpression expr, View view)
    {
        anchor = expr;
        itemView = view;
        menuItem = owner;
    }
}
