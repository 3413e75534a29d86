/*
 * Click handler that steps the static engine's cursor right, or moves it to the next node when
 * stepRight returns false, then refreshes the screen.
 */
package unnamed;

import android.view.View;

public class ReviewClickListener implements View.OnClickListener {
    public final CalculatorFragment2 screen;

    public ReviewClickListener(CalculatorFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (!CalculatorFragment2.engine.stepRight()) {
            CalculatorFragment2.engine.moveToNextNode();
        }
        this.screen.refreshDisplay();
    }
}
