/*
 * Click handler tied to one IndexedEntry. When the row adapter's model has a listener1, the
 * entry's max value goes to its onIndexChanged; otherwise a tap does nothing.
 */
package unnamed;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final IndexedEntry entry;
    public final RowAdapter owner;

    public SaveClickListener(RowAdapter rowAdapter, IndexedEntry indexedEntry) {
        owner = rowAdapter;
        entry = indexedEntry;
    }

    @Override
    public void onClick(View view) {
        if (RowAdapter.getModel(owner).listener1 != null) {
            RowAdapter.getModel(owner).listener1.onIndexChanged(entry.getMaxValue());
        }
    }
}
