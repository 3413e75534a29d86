/*
 * Handler for the asymptote button of the function overview: each tap calls the owner's
 * computeDerivative and does nothing more.
 */
package unnamed;

import android.view.View;

/**
 * The asymptote button of the function overview: runs computeDerivative, which adds the asymptote
 * of a rational function as the second function.
 */
public class DrawClickListener implements View.OnClickListener {
    public final FunctionOverviewFragment owner;

    public DrawClickListener(FunctionOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.computeDerivative();
    }
}
