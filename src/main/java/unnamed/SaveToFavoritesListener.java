package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

/**
 * Adds the chosen statistic, typed as a function, to a favourites folder, saves, then opens the
 * favourites screen on it.
 */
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
    // A which equal to the folder count means a new folder. It is appended so the get(which) calls
    // below find it.
    if (StatisticsListFragment.statsBackendOf(this.owner.menuTarget.fragment).getFolders().size() == which) {
      StatisticsListFragment.statsSessionOf(this.owner.menuTarget.fragment).getFolders().add(new FormulaFolder());
    }
    FavoriteItem item = new FavoriteItem();
    item.type = FavoriteItem.TYPE_FUNCTION;
    // indexOf gives -1 when the statistic is not in the list; that -1 is then stored.
    item.index = StatisticsListFragment.statsManagerOf(this.owner.menuTarget.fragment).getStatistics().indexOf(this.owner.menuTarget.item);

    ((FormulaFolder) StatisticsListFragment.statsRegistryOf(this.owner.menuTarget.fragment).getFolders().get(which)).items.add(item);
    StatisticsListFragment.statsServiceOf(this.owner.menuTarget.fragment).save(StatisticsListFragment.statsScreenOf(this.owner.menuTarget.fragment));
    StatisticsListFragment.statsDataOf(this.owner.menuTarget.fragment).setCurrentFolder((FormulaFolder) StatisticsListFragment.statsCoreOf(this.owner.menuTarget.fragment).getFolders().get(which));
    Intent activity = new Intent(StatisticsListFragment.statsActivityOf(this.owner.menuTarget.fragment), FavoritesActivity.class);
    activity.putExtra("index", -1);
    this.owner.menuTarget.fragment.startActivity(activity);
  }
}
