package unnamed;

import android.view.View;

public class AddItemClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;

    public AddItemClickListener(FavoritesFragment owner){
        this.owner = owner;
    }

    /**
     * Adds an empty folder to the store, saves it, makes it current and opens it.
     */
    @Override
    public void onClick(View v) {
        FormulaFolder folder = new FormulaFolder();

        owner.storage.getFavorites().add(folder);

        owner.storage.saveToFile(owner.activity);

        owner.storage.setCurrentFavorite(folder);
        owner.openFavorite(-1);
    }
}
