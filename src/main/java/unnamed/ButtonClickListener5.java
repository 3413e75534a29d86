/*
 * Click handler that types the text "1" into the screen's controller, then refreshes that screen's
 * display.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener5 implements View.OnClickListener {
    public final CalculatorFragment6 screen;

    public ButtonClickListener5(CalculatorFragment6 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.controller.typeText("1");
        screen.refreshDisplay();
    }
}
