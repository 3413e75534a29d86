/*
 * Click handler that adds the digit 8 to the expression list fragment's text through addText.
 */
package unnamed;

import android.view.View;

public class DigitEightListener implements View.OnClickListener
{
  public final ExpressionListFragment keypad;

  public DigitEightListener(final ExpressionListFragment keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    this.keypad.addText("8");
  }
}
