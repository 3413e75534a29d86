/*
 * Forwards each tap on its view to the owning NameGenerator's addFunction and keeps no state
 * besides that reference.
 */
package unnamed;

import android.view.View;

/**
 * The add button of the function list: opens the input for a new function.
 */
public class ReloadClickListener implements View.OnClickListener {
	public final NameGenerator owner;

	public ReloadClickListener(NameGenerator owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addFunction();
	}
}
