/*
 * Click handler bound to one adapter entry. It passes the entry's getMaxValue result to the
 * model's listener1 as the new index, and does nothing when that listener is absent.
 */
package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {

    public final IndexedEntry item;
    public final RowAdapter parent;

    public ItemClickListener2(RowAdapter parent, IndexedEntry item)
    {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (RowAdapter.getModel(parent).listener1 != null)
            RowAdapter.getModel(parent).listener1.onIndexChanged(item.getMaxValue());
    }
}
