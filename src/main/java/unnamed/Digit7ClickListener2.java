/*
 * Handles a key tap by passing the text 7 to the keypad fragment's appendInput method.
 */
package unnamed;

import android.view.View;

public class Digit7ClickListener2
  implements View.OnClickListener
{
  public final CalculatorFragment2 keypad;

  public Digit7ClickListener2(CalculatorFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View view)
  {
    this.keypad.appendInput("7");
  }
}
