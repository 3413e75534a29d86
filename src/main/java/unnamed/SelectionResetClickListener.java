package unnamed;

import android.view.View;

public class SelectionResetClickListener implements View.OnClickListener {

    public final CalculatorFragment4 owner;

    public SelectionResetClickListener(CalculatorFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // move the cursor to the end, or back to the root
        if (!CalculatorFragment4.currentCalculation().resetCursorOffset())
            CalculatorFragment4.currentCalculation().moveCursorTo(null);

        owner.refreshDisplay();
    }
}
