/*
 * Opens ReconstructExponentialActivity on click through ToolsFragment.openActivityF, which just
 * calls the fragment's openActivity with that class.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructExponentialActivity;

public class ExponentialActivityClickListener implements View.OnClickListener {
    public final ToolsFragment owner;

    public ExponentialActivityClickListener(ToolsFragment toolsFragment) {
        this.owner = toolsFragment;
    }

    @Override
    public void onClick(View v) {
        ToolsFragment.openActivityF(this.owner, ReconstructExponentialActivity.class);
    }
}
