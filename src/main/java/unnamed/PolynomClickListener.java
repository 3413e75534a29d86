/*
 * Click handler that opens ReconstructPolynomActivity through the owning tools fragment's static
 * openActivityC helper, passing the owner and the activity class.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructPolynomActivity;

public class PolynomClickListener implements View.OnClickListener {
    public final ToolsFragment owner;

    public PolynomClickListener(ToolsFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ToolsFragment.openActivityC(this.owner, ReconstructPolynomActivity.class);
    }
}
