/*
 * Click handler that opens ReconstructPointDirectionActivity through ToolsFragment's static
 * openActivityB helper, for the target fragment.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.ReconstructPointDirectionActivity;

public class ReconstructPointDirectionClickListener implements View.OnClickListener {
    public final ToolsFragment target;

    public ReconstructPointDirectionClickListener(ToolsFragment target) {
        this.target = target;
    }

    public void onClick(View v) {
        ToolsFragment.openActivityB(target, ReconstructPointDirectionActivity.class);
    }
}
