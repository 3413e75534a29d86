/*
 * Opens a popup menu anchored to the clicked view, filled from the favorites entry menu resource.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import de.brilefen.mathematics.R;

public class OverflowMenuClickListener implements View.OnClickListener {
    
    public final FavoritesFragment fragment;
    public final FormulaFolder entry;

    public OverflowMenuClickListener(final FavoritesFragment fragment,
                                     final FormulaFolder entry) {
        
        this.fragment = fragment;
        this.entry = entry;
    }
    
    @Override
    public void onClick(final View v) {
        
        final PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
        final MenuInflater inflater = menu.getMenuInflater();
        
        inflater.inflate(R.menu.favorites_entry, menu.getMenu());
        menu.show();
        
        // Selections go to a NavigationMenuItemClickListener built around this listener, which
        // carries the fragment and the FormulaFolder entry the menu acts on.
        menu.setOnMenuItemClickListener(new NavigationMenuItemClickListener(this));
    }
}
