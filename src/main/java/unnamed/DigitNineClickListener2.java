/*
 * Click handler that appends 9 to the shared equation stack and refreshes the display; if the
 * keypad is editing, its expression is saved first.
 */
package unnamed;

import android.view.View;

public class DigitNineClickListener2 implements View.OnClickListener
{
  public final EquationFragment keypad;

  public DigitNineClickListener2(final EquationFragment keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    if (this.keypad.editing) {
      this.keypad.saveExpression();
    }
    EquationFragment.equationStack.append("9");
    this.keypad.refreshDisplay();
  }
}
