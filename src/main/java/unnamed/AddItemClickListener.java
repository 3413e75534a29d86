package unnamed;

import android.view.View;

public class AddItemClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public AddItemClickListener(FavoritesFragment owner){
        this.owner = owner;
    }

    /**
     * Adds an empty folder to the store, rebinds the list and adds the folder to the adapter, then
     * calls selectFavoriteAt with -1.
     */
    @Override
    public void onClick(View v) {
        FormulaFolder folder = new FormulaFolder();

        FavoritesFragment.getFavoriteStore(this.owner).getFolders().add(folder);

        FavoritesFragment.getFavoriteStoreForList(this.owner).bind(FavoritesFragment.getHostActivity(this.owner));

        FavoritesFragment.getFavoriteStoreForAdapter(owner).add(folder);
        FavoritesFragment.selectFavoriteAt(owner, -1);
    }
}
