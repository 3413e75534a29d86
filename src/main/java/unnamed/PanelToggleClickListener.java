/*
 * Toggles its EquationFragment. While editing, a click leaves edit mode and redraws; otherwise it
 * resets the fragment.
 */
package unnamed;

import android.view.View;

public class PanelToggleClickListener implements View.OnClickListener {

    public final EquationFragment panel;

    public PanelToggleClickListener(EquationFragment j) {
        panel = j;
    }

    @Override
    public void onClick(View view) {
        if (panel.editing) {
            panel.editing = false;
            panel.refreshDisplay();
        } else {
            panel.reset();
        }
    }
}
