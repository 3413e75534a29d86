/*
 * Digit key for ExpressionListFragment2: depending on the static digits field, it may first call
 * applyDigits with 10, and then it appends 3 to the keypad's text.
 */
package unnamed;

import android.view.View;

public class DigitThreeListener implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public DigitThreeListener(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 3 or below, applyDigits is called with 10 before 3 is appended.
    if (ExpressionListFragment2.digits <= 3) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("3");
  }
}
