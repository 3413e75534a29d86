package unnamed;

import android.view.View;

public class DigitFourClickListener implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public DigitFourClickListener(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 4 or below, applyDigits is called with 10 before 4 is appended.
    if (ExpressionListFragment2.digits <= 4) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("4");
  }
}
