/*
 * Handles a key tap by passing the text 9 to the keypad fragment's appendInput method.
 */
package unnamed;

import android.view.View;

public class Digit9ClickListener
  implements View.OnClickListener
{
  public final CalculatorFragment5 keypad;

  public Digit9ClickListener(CalculatorFragment5 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View view)
  {
    this.keypad.appendInput("9");
  }
}
