package unnamed;

import android.view.View;

public class ActionClickListener12 implements View.OnClickListener {

    public final CalculatorFragment owner;

    public ActionClickListener12(CalculatorFragment owner) {
        this.owner = owner;
    }

    /**
     * Steps the cursor one place right, or out to the previous node at a group's end. The
     * display refreshes either way.
     */
    @Override
    public void onClick(View v) {
        if(!owner.calculator.stepLeft())
            owner.calculator.moveToPreviousNode();
        owner.refreshDisplay();
    }
}
