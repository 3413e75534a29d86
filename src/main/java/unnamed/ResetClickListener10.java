/*
 * Click handler that calls evaluatePending on the owning expression list fragment for each tap.
 */
package unnamed;

import android.view.View;

public class ResetClickListener10 implements View.OnClickListener {
	public final ExpressionListFragment2 owner;

	public ResetClickListener10(ExpressionListFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		this.owner.evaluatePending();
	}
}
