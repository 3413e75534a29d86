package unnamed;

import android.view.View;

public class EvaluateClickListener3 implements View.OnClickListener {

    public final KeypadInput equation;

    public EvaluateClickListener3(KeypadInput g) {
        equation = g;
    }

    @Override
    public void onClick(View view) {
        // Busy is cleared first. With no items yet, the pending text is fed in so executeN has
        // input.
        KeypadInput.engine.setBusy(false);
        if (KeypadInput.engine.getState().items.size() == 0 && equation.pendingText != null) {
            equation.appendInput(equation.pendingText);
        }
        equation.executeN();
    }
}
