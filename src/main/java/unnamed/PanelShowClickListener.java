/*
 * Click handler that asks its EquationFragment to build the expression.
 */
package unnamed;

import android.view.View;

public class PanelShowClickListener implements View.OnClickListener {

    public final EquationFragment panel;

    public PanelShowClickListener(EquationFragment j) {
        panel = j;
    }

    @Override
    public void onClick(View view) {
        panel.buildExpression();
    }
}
