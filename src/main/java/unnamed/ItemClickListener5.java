/*
 * Click handler bound to one NamedExpression. A click asks the owning SequenceListFragment to open
 * that sequence for editing.
 */
package unnamed;

import android.view.View;

public class ItemClickListener5 implements View.OnClickListener {
    public final SequenceListFragment owner;
    public final NamedExpression item;

    public ItemClickListener5(SequenceListFragment owner, NamedExpression function) {
        this.owner = owner;
        item = function;
    }

    @Override
    public void onClick(View v) {
        owner.editSequence(item);
    }
}
