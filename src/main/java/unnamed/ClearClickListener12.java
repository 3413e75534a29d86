/*
 * Clears the owner's second function, passes the resulting null to the plot view so it drops the
 * secondary curve, redraws the plot, then hides the secondary panel.
 */
package unnamed;

import android.view.View;

/**
 * Clears second function and updates plot view
 */
public class ClearClickListener12 implements View.OnClickListener {
	public final FunctionOverviewFragment owner;

	public ClearClickListener12(FunctionOverviewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.secondFunction = null;
		owner.plotView.setSecondaryFunction(owner.secondFunction);
		owner.plotView.invalidate();
		owner.secondaryPanel.setVisibility(View.GONE);
	}
}
