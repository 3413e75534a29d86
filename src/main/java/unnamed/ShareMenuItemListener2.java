/*
 * Handles the popup menu of one equation row, reaching the fragment, sequence and child through
 * the PopupMenuClickListener4 it was built with. One item lists the favorites in a dialog, one
 * deletes the equation, one hands it to ShareActivity, and one loads it into the shared editor and
 * opens TransformEquationEditorActivity.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationEditorActivity;

public class ShareMenuItemListener2
    implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener
{

    public ShareMenuItemListener2(PopupMenuClickListener4 listener)
    {
        owner = listener;
    }

    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch(menuItem.getItemId())
        {
        case 2131230921: 
            // One slot more than there are favorites: with two favorites the names fill indices 0
            // and 1, and index 2 holds the string resource entry.
            String listItems[] = new String[owner.activity.storage.getFavorites().size() + 1];
            for(int i = 0; i < owner.activity.storage.getFavorites().size(); i++)
                listItems[i] = owner.activity.storage.getFavorites().get(i).name;

            listItems[owner.activity.storage.getFavorites().size()] = owner.activity.getActivity().getString(2131558634);
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.getActivity());
            builder.setTitle(owner.activity.getActivity().getString(2131558448));
            builder.setItems(listItems, new FavoriteDialogClickListener2(this));
            builder.show();
            // Every branch, unknown ids included, returns false.
            return false;

        case 2131230890: 
            owner.activity.onDeleteEquation(owner.sequence, owner.child);
            return false;

        case 2131231119: 
            ShareActivity.setTransform(owner.sequence);
            owner.activity.openActivity(ShareActivity.class);
            return false;

        case 2131230905: 
            // The equation is loaded into the shared editor before the editor opens.
            AppState.getInstance().getEditor().setRoot(owner.sequence.toFormula());
            owner.activity.openActivity(TransformEquationEditorActivity.class);
            return false;

        default:
            return false;
        }
    }

    public final PopupMenuClickListener4 owner;
}
