/*
 * Calls applySquare on the target fragment on every click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

public class TriggerClickListener implements View.OnClickListener {
	public final ExpressionListFragment target;

	public TriggerClickListener(ExpressionListFragment target) {
		this.target = target;
	}

	@Override
	public void onClick(View sqrvw) {
		target.applySquare();
	}
}
