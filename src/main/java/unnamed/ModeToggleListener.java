/*
 * Toggle for the main stack. When a mode below 3 is active, it switches to mode 3, shows a cursor
 * only on the main stack and only while the input is not dirty, and animates the title. Otherwise
 * it collapses the active stack. The owner redraws in both cases.
 */
package unnamed;

import android.view.View;

public class ModeToggleListener implements View.OnClickListener {
    public final CalculatorFragment3 owner;

    public ModeToggleListener(CalculatorFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.mode < 3) {
            owner.mode = 3;
            CalculatorFragment3.firstStack.setCursorVisible(owner.mode == 0 && !owner.inputDirty);
            CalculatorFragment3.secondStack.setCursorVisible(owner.mode == 1 && !owner.inputDirty);
            CalculatorFragment3.thirdStack.setCursorVisible(owner.mode == 2 && !owner.inputDirty);
            CalculatorFragment3.mainStack.setCursorVisible(owner.mode == 3 && !owner.inputDirty);
            CalculatorFragment3.animateMainStackTitle(owner);
        } else {
            CalculatorFragment3.getActiveStack(owner).collapse();
        }
        owner.redraw();
    }
}
