package unnamed;

import android.view.View;

public class Button9ClickListener implements View.OnClickListener {

    public final KeypadPanel calculator;

    public Button9ClickListener(KeypadPanel v) {
        calculator = v;
    }

    @Override
    public void onClick(View view) {
        // Whenever digits is below 9, applyDigits is called with 10 before the 9 is appended.
        if (KeypadPanel.digits < 9)
            KeypadPanel.applyDigits(calculator, 10);
        calculator.appendText("9");
    }
}
