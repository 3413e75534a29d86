package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

/**
 * Adds the chosen equation to a favourites folder, saves, then opens the favourites screen on that
 * folder.
 */
public class AddToFavoritesListener implements DialogInterface.OnClickListener
{
  public final MenuItemClickListener owner;

  public AddToFavoritesListener(final MenuItemClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // A which equal to the folder count means the extra last choice. A new folder is appended, so
    // get(which) below finds it.
    if (ComplexFragment
          .favoritesManagerOf(this.owner.owner.fragment)
          .getFolders()
          .size()
        == which)
    {
      ComplexFragment.favoritesStoreOf(this.owner.owner.fragment)
               .getFolders()
               .add(new FormulaFolder());
    }
    FavoriteItem item = new FavoriteItem();
    item.type = FavoriteItem.TYPE_EQUATION;
    // indexOf gives -1 when the equation is not in the list, and the item then stores -1.
    item.index = ComplexFragment
                     .equationManagerOf(this.owner.owner.fragment)
                     .getEquations()
                     .indexOf(this.owner.owner.item);
    ((FormulaFolder) ComplexFragment.favoritesRegistryOf(this.owner.owner.fragment)
             .getFolders()
             .get(which))
             .items.add(item);
    // The store is saved before the favourites screen opens.
    ComplexFragment.storageOf(this.owner.owner.fragment)
             .save(ComplexFragment.storageContextOf(this.owner.owner.fragment));
    ComplexFragment.favoritesScreenOf(this.owner.owner.fragment)
             .setCurrentFolder((FormulaFolder) ComplexFragment.favoritesCoreOf(this.owner.owner.fragment)
                               .getFolders()
                               .get(which));
    Intent activity = new Intent(ComplexFragment.activityOf(this.owner.owner.fragment), FavoritesActivity.class);
    activity.putExtra("index", -1);
    this.owner.owner.fragment.startActivity(activity);
  }
}
