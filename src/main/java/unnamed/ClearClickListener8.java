package unnamed;

import android.view.View;

public class ClearClickListener8 implements View.OnClickListener {
    /**
     * The owner is ignored. The cursor of the static engine, shared by all instances, returns to the root.
     */
    public ClearClickListener8(CalculatorFragment2 owner) {
    }

    public void onClick(View v) {
        CalculatorFragment2.engine.returnToRoot();
    }
}
