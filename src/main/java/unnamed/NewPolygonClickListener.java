/*
 * Click handler that appends a new NumericInputHolder of kind POL to the shared items list, then
 * refreshes the owner's list so the new entry shows.
 */
package unnamed;

import android.view.View;

public class NewPolygonClickListener implements View.OnClickListener {
    public final EquationsFragment owner;

    public NewPolygonClickListener(EquationsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NumericInputHolder newSolution = new NumericInputHolder();
        newSolution.kind = SolutionKind.POL;
        EquationsFragment.items.add(newSolution);
        owner.refreshList();
    }
}
