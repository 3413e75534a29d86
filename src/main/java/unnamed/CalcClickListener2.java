/*
 * Click handler for the current expression of an ExpressionFragment: it tries resetCursorOffset,
 * falls back to moveCursorTo(null) when that returns false, then updates the display.
 */
package unnamed;

import android.view.View;

public class CalcClickListener2 implements View.OnClickListener {
    public final ExpressionFragment screen;

    public CalcClickListener2(ExpressionFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (!ExpressionFragment.getCurrentExpression(this.screen).resetCursorOffset()) {
            ExpressionFragment.getCurrentExpression(this.screen).moveCursorTo(null);
        }
        ExpressionFragment.updateDisplay(this.screen);
    }
}
