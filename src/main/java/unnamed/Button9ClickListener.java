package unnamed;

import android.view.View;

public class Button9ClickListener implements View.OnClickListener {

    public final ExpressionListFragment2 calculator;

    public Button9ClickListener(ExpressionListFragment2 v) {
        calculator = v;
    }

    @Override
    public void onClick(View view) {
        // Whenever digits is 9 or below, applyDigits is called with 10 before the 9 is appended.
        if (ExpressionListFragment2.digits <= 9)
            ExpressionListFragment2.applyDigits(calculator, 10);
        calculator.appendText("9");
    }
}
