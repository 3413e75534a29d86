package unnamed;

import android.view.View;

public class SelectionResetClickListener implements View.OnClickListener {

    public final CalculatorFragment4 owner;

    public SelectionResetClickListener(CalculatorFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // clear the current selection
        if (!CalculatorFragment4.currentCalculation().isSelectionLocked())
            CalculatorFragment4.currentCalculation().setSelection((ExpressionNode) null);

        owner.refreshDisplay();
    }
}
