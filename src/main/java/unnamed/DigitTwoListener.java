/*
 * Digit key for ExpressionListFragment2: depending on the static digits field, it may first call
 * applyDigits with 10, and then it appends 2 to the keypad's text.
 */
package unnamed;

import android.view.View;

public class DigitTwoListener implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public DigitTwoListener(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 2 or below, applyDigits is called with 10 before 2 is appended.
    if (ExpressionListFragment2.digits <= 2) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("2");
  }
}
