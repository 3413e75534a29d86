/*
 * Click handler bound to one FormulaFolder; a tap makes that folder the owning favorites
 * fragment's selected group.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;
    public final FormulaFolder folder;

    public ItemClickListener(FavoritesFragment favoritesFragment, FormulaFolder formulaFolder) {
        owner = favoritesFragment;
        folder = formulaFolder;
    }

    @Override
    public void onClick(View v) {
        owner.setSelectedGroup(folder);
    }
}
