/*
 * Digit key for 6 on an ExpressionListFragment2 keypad; it reads the fragment's static digits
 * field before appending the digit.
 */
package unnamed;

import android.view.View;

public class SixButtonListener implements View.OnClickListener
{
  public final ExpressionListFragment2 keypad;

  public SixButtonListener(final ExpressionListFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    // When digits is 6 or below, applyDigits is called with 10 before 6 is appended.
    if (ExpressionListFragment2.digits <= 6) {
      ExpressionListFragment2.applyDigits(this.keypad, 10);
    }
    this.keypad.appendText("6");
  }
}
