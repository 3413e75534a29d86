/*
 * Click handler that opens ReconstructSinusActivity through ToolsFragment's static openActivityE
 * helper, passing along the fragment it was built with.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructSinusActivity;

public class ReconstructSinusClickListener implements View.OnClickListener {
	public final ToolsFragment owner;

	public ReconstructSinusClickListener(ToolsFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {
		ToolsFragment.openActivityE(this.owner, ReconstructSinusActivity.class);
    }
}
