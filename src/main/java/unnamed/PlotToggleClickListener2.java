/*
 * Click listener that flips the loading flag of the owner's plot view, e.g. from true to false.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathlib.views.plot.PlotView;

public class PlotToggleClickListener2 implements View.OnClickListener {

    public final FunctionOverviewFragment owner;

    public PlotToggleClickListener2(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a plot view set after construction is used; while it is null, a
        // tap does nothing.
        PlotView plotView = owner.plotView;
        if (plotView != null) {
            plotView.setLoading(!plotView.isLoading());
        }
    }
}
