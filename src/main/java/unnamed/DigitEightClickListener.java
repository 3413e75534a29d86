/*
 * Click handler that appends 8 to the shared equation stack and refreshes the display; if the
 * keypad is editing, its expression is saved first.
 */
package unnamed;

import android.view.View;

public class DigitEightClickListener implements View.OnClickListener
{
  public final EquationFragment keypad;

  public DigitEightClickListener(final EquationFragment keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    if (this.keypad.editing) {
      this.keypad.saveExpression();
    }
    EquationFragment.equationStack.append("8");
    this.keypad.refreshDisplay();
  }
}
