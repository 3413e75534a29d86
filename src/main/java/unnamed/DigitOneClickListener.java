/*
 * Digit key for ExpressionListFragment2: depending on the static digits field, it may first call
 * applyDigits with 10, and then it appends 1 to the keypad's text.
 */
package unnamed;

import android.view.View;

public class DigitOneClickListener implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public DigitOneClickListener(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 1 or below, applyDigits is called with 10 before 1 is appended.
    if (ExpressionListFragment2.digits <= 1) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("1");
  }
}
