package unnamed;

import android.view.View;

public class ItemClickListener6 implements View.OnClickListener {

    public final EquationListFragment host;
    public final FavoriteItem arg;

    public ItemClickListener6(EquationListFragment host, FavoriteItem arg) {
        this.host = host;
        this.arg = arg;
    }

    /**
     * Passes the FavoriteItem fixed at construction, not the clicked view, to openSelected.
     */
    @Override
    public void onClick(View v) {
        host.openSelected(arg);
    }
}
