package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

/**
 * Handles the popup menu for one favorites entry; every branch returns false.
 */
public class NavigationMenuItemClickListener
  implements PopupMenu.OnMenuItemClickListener
{
  public final OverflowMenuClickListener menuTarget;

  public NavigationMenuItemClickListener(OverflowMenuClickListener menuTarget)
  {
    this.menuTarget = menuTarget;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    int id = item.getItemId();
    if (id == R.id.reset_menu_item) {
      // Flips the entry's selection and redraws the list.
      this.menuTarget.entry.selected ^= true;
      FavoritesFragment.refreshList(this.menuTarget.fragment);
      return false;
    }
    if (id == R.id.mark_menu_item) {
      this.menuTarget.fragment.openEntry(this.menuTarget.entry);
      return false;
    }
    if (id == R.id.delete_menu_item) {
      // Removes the entry and saves the store first, so the navigation and list refreshes both
      // show it gone.
      FavoritesFragment.getFavoriteStoreForSelection(this.menuTarget.fragment).getFavorites().remove(this.menuTarget.entry);
      FavoritesFragment.getFavoriteStoreForMenu(this.menuTarget.fragment).saveToFile(this.menuTarget.fragment.getActivity());
      SideNavigationActivity.refreshFragment(this.menuTarget.fragment.getActivity());
      FavoritesFragment.refreshList(this.menuTarget.fragment);
      return false;
    }
    return false;
  }
}
