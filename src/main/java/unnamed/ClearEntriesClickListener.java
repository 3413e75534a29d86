package unnamed;

import android.view.View;

public class ClearEntriesClickListener implements View.OnClickListener {

    public final EquationsFragment history;

    public ClearEntriesClickListener(EquationsFragment x) {
        history = x;
    }

    @Override
    public void onClick(View view) {
        // items is static, so the list is cleared for every instance before the refresh.
        EquationsFragment.items.clear();
        history.refreshList();
    }
}
