package unnamed;

import android.view.View;

public class AddEntryClickListener implements View.OnClickListener {

    public final EquationsFragment history;

    public AddEntryClickListener(EquationsFragment x) {
        history = x;
    }

    @Override
    public void onClick(View view) {
        // New entries start as kind Y. items is static, so every fragment instance sees the
        // addition.
        NumericInputHolder completeNode = new NumericInputHolder();
        completeNode.kind = SolutionKind.Y;
        EquationsFragment.items.add(completeNode);
        history.refreshList();
    }
}
