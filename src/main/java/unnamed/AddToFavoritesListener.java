/*
 * Handles a choice in a list dialog by filing the owner's item as an equation favorite, saving the
 * storage, and opening FavoritesActivity. The chosen position doubles as the folder index. A
 * position just past the last folder creates a new FormulaFolder first.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import de.brilefen.mathematics.gui.activity.FavoritesActivity;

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
    // When which equals the folder count, an empty FormulaFolder is appended so get(which) below
    // finds it; e.g. with 3 folders, which == 3 adds a fourth.
    if (this.owner.owner.fragment.storage
          .getFavorites()
          .size()
        == which)
    {
      this.owner.owner.fragment.storage
               .getFavorites()
               .add(new FormulaFolder());
    }
    FavoriteItem item = new FavoriteItem();
    item.type = FavoriteItem.TYPE_EQUATION;
    // The favorite records the item's position in the functions list, not the item itself; indexOf
    // gives -1 if the item is not there.
    item.index = this.owner.owner.fragment.storage
                     .getFunctions()
                     .indexOf(this.owner.owner.item);
    ((FormulaFolder) this.owner.owner.fragment.storage
             .getFavorites()
             .get(which))
             .items.add(item);
    // The storage is written out before the current favorite is set and the favorites screen
    // opens.
    this.owner.owner.fragment.storage
             .saveToFile(this.owner.owner.fragment.activity);
    this.owner.owner.fragment.storage
             .setCurrentFavorite((FormulaFolder) this.owner.owner.fragment.storage
                               .getFavorites()
                               .get(which));
    Intent activity = new Intent(this.owner.owner.fragment.activity, FavoritesActivity.class);
    activity.putExtra("index", -1);
    this.owner.owner.fragment.startActivity(activity);
  }
}
