package unnamed;

import android.view.View;

public class Button8ClickListener implements View.OnClickListener {

    public final ExpressionListFragment2 calculator;

    public Button8ClickListener(ExpressionListFragment2 v) {
        calculator = v;
    }

    @Override
    public void onClick(View view) {
        // Whenever digits is 8 or below, applyDigits is called with 10 before the 8 is appended.
        if (ExpressionListFragment2.digits <= 8)
            ExpressionListFragment2.applyDigits(calculator, 10);

        calculator.appendText("8");
    }
}
