/*
 * Evaluate button: it hides the shared engine's cursor, fills an empty expression from the pending
 * text, then runs the fragment's evaluation.
 */
package unnamed;

import android.view.View;

public class EvaluateClickListener3 implements View.OnClickListener {

    public final CalculatorFragment2 equation;

    public EvaluateClickListener3(CalculatorFragment2 g) {
        equation = g;
    }

    @Override
    public void onClick(View view) {
        CalculatorFragment2.engine.setCursorVisible(false);
        // Pending text is appended only when the root expression has no children.
        if (CalculatorFragment2.engine.getRoot().children.size() == 0 && equation.pendingText != null) {
            equation.appendInput(equation.pendingText);
        }
        equation.executeN();
    }
}
