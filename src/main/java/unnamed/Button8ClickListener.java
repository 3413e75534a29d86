package unnamed;

import android.view.View;

public class Button8ClickListener implements View.OnClickListener {

    public final KeypadPanel calculator;

    public Button8ClickListener(KeypadPanel v) {
        calculator = v;
    }

    @Override
    public void onClick(View view) {
        // Whenever digits is below 8, applyDigits is called with 10 before the 8 is appended.
        if (KeypadPanel.digits < 8)
            KeypadPanel.applyDigits(calculator, 10);

        calculator.appendText("8");
    }
}
