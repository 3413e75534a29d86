/*
 * A click appends the digit 3 to the calculator fragment's input; any redraw is left to
 * appendInput.
 */
package unnamed;

import android.view.View;

public class KeypadDigit3Listener
  implements View.OnClickListener
{
  public final CalculatorFragment3 fragment;

  public KeypadDigit3Listener(CalculatorFragment3 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.appendInput("3");
  }
}
