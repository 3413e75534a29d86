/*
 * Click handler that calls moveCursorRight on the ExpressionListFragment2 it was built with, once
 * per click.
 */
package unnamed;

import android.view.View;

public class PanelClickListener implements View.OnClickListener {
    public final ExpressionListFragment2 panel;

    public PanelClickListener(ExpressionListFragment2 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.moveCursorRight();
    }
}
