package unnamed;

import android.view.View;

public class ActionClickListener12 implements View.OnClickListener {

    public final CalculatorFragment owner;

    public ActionClickListener12(CalculatorFragment owner) {
        this.owner = owner;
    }

    /**
     * A result is computed only if none exists yet, so repeated clicks do not recompute. The
     * display refreshes either way.
     */
    @Override
    public void onClick(View v) {
        if(!owner.calculator.hasResult())
            owner.calculator.computeResult();
        owner.refreshDisplay();
    }
}
