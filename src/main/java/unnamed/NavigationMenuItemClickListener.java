/*
 * Reacts to a choice in the popup menu of one favorite entry, reaching that entry and its fragment
 * through the OverflowMenuClickListener it was built with. The reset item toggles the entry, and
 * the mark item makes it the selected group. The delete item removes the entry from storage,
 * saves, refreshes the side navigation when that activity hosts the fragment, and redraws the
 * favorites.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;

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
      // Flips the entry's pin (its launcher shortcut), publishes the shortcuts and redraws the list.
      this.menuTarget.entry.enabled ^= true;
      SideNavigationActivity.updateShortcuts(this.menuTarget.fragment.getActivity());
      this.menuTarget.fragment.rebuildFavoriteViews();
      // Every branch returns false, so the click is never reported as consumed.
      return false;
    }
    if (id == R.id.mark_menu_item) {
      this.menuTarget.fragment.setSelectedGroup(this.menuTarget.entry);
      return false;
    }
    if (id == R.id.delete_menu_item) {
      this.menuTarget.fragment.storage.getFavorites().remove(this.menuTarget.entry);
      this.menuTarget.fragment.storage.saveToFile(this.menuTarget.fragment.getActivity());
      if (this.menuTarget.fragment.getActivity() instanceof SideNavigationActivity)
        SideNavigationActivity.refreshFragment((SideNavigationActivity) this.menuTarget.fragment.getActivity());
      this.menuTarget.fragment.rebuildFavoriteViews();
      return false;
    }
    return false;
  }
}
