/*
 * Forwards each click to ExpressionListFragment2.applyDigits with the owner and the fixed value
 * 10; the clicked view is not used.
 */
package unnamed;

import android.view.View;

public class Click10Listener implements View.OnClickListener {

	public final ExpressionListFragment2 owner;

	public Click10Listener(ExpressionListFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		ExpressionListFragment2.applyDigits(this.owner, 10);
	}
}
