package unnamed;

import android.view.View;

public class ItemClickListener6 implements View.OnClickListener {

    public final HostFragment host;
    public final ActionHandler arg;

    public ItemClickListener6(HostFragment host, ActionHandler arg) {
        this.host = host;
        this.arg = arg;
    }

    /**
     * Passes the ActionHandler fixed at construction, not the clicked view, to openSelected.
     */
    @Override
    public void onClick(View v) {
        host.openSelected(arg);
    }
}
