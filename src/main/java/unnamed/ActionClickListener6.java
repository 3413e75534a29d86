/*
 * Calls the owner's clearPending on every click, whatever view was clicked; it keeps no state of
 * its own.
 */
package unnamed;

import android.view.View;

public class ActionClickListener6 implements View.OnClickListener {

	public final ExpressionListFragment2 owner;

	public ActionClickListener6(ExpressionListFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View arg0) {
		this.owner.clearPending();
	}

}
