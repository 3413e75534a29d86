/*
 * Click handler that adds the digit 7 to the expression list fragment's text through addText.
 */
package unnamed;

import android.view.View;

public class DigitSevenClickListener implements View.OnClickListener
{
  public final ExpressionListFragment keypad;

  public DigitSevenClickListener(final ExpressionListFragment keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    this.keypad.addText("7");
  }
}
