/*
 * On every click, calls ToolsFragment.openActivityA with the owner fragment and
 * ReconstructTwoPointsActivity; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructTwoPointsActivity;

public class OpenTwoPointsClickListener implements View.OnClickListener {

	public final ToolsFragment owner;

	public OpenTwoPointsClickListener(ToolsFragment owner) {
		this.owner = owner;
	}

	public void onClick(View arg0) {
		ToolsFragment.openActivityA(this.owner, ReconstructTwoPointsActivity.class);
	}

}
