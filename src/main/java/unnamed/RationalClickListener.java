/*
 * Click handler that opens ReconstructRationalActivity through the owning tools fragment's static
 * openActivityD helper, passing the owner and the activity class.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructRationalActivity;

public class RationalClickListener implements View.OnClickListener {
    public final ToolsFragment owner;

    public RationalClickListener(ToolsFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ToolsFragment.openActivityD(this.owner, ReconstructRationalActivity.class);
    }
}
