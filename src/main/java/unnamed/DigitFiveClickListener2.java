package unnamed;

import android.view.View;

public class DigitFiveClickListener2 implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public DigitFiveClickListener2(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 5 or below, applyDigits is called with 10 before 5 is appended.
    if (ExpressionListFragment2.digits <= 5) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("5");
  }
}
