/*
 * Handles a folder choice in a list dialog by adding the menu target's item as a function
 * favorite, saving, and opening FavoritesActivity. The chosen position is the folder index. A
 * position equal to the folder count first appends a new FormulaFolder. Storage and the host
 * activity are reached through static StatisticsListFragment accessors on the target's fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

public class SaveToFavoritesListener implements DialogInterface.OnClickListener
{
  public final ItemMenuItemClickListener owner;

  public SaveToFavoritesListener(final ItemMenuItemClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // e.g. with 2 folders, which == 2 appends a third, so get(which) below finds it.
    if (StatisticsListFragment.workspaceFor(this.owner.menuTarget.fragment).getFavorites().size() == which) {
      StatisticsListFragment.workspaceFrom(this.owner.menuTarget.fragment).getFavorites().add(new FormulaFolder());
    }
    FavoriteItem item = new FavoriteItem();
    item.type = FavoriteItem.TYPE_FUNCTION;
    // The favorite records the item's position in the lists, not the item itself; indexOf gives -1
    // for an item that is not found.
    item.index = StatisticsListFragment.mathWorkspaceOf(this.owner.menuTarget.fragment).getLists().indexOf(this.owner.menuTarget.item);

    ((FormulaFolder) StatisticsListFragment.mathWorkspaceFor(this.owner.menuTarget.fragment).getFavorites().get(which)).items.add(item);
    // The storage is saved before the current favorite is set and the favorites screen opens.
    StatisticsListFragment.mathWorkspaceFrom(this.owner.menuTarget.fragment).saveToFile(StatisticsListFragment.hostActivityOf(this.owner.menuTarget.fragment));
    StatisticsListFragment.dataOf(this.owner.menuTarget.fragment).setCurrentFavorite((FormulaFolder) StatisticsListFragment.dataFor(this.owner.menuTarget.fragment).getFavorites().get(which));
    Intent activity = new Intent(StatisticsListFragment.hostActivityFor(this.owner.menuTarget.fragment), FavoritesActivity.class);
    activity.putExtra("index", -1);
    this.owner.menuTarget.fragment.startActivity(activity);
  }
}
