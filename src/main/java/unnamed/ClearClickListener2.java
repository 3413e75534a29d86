/*
 * Click handler that empties the static equation stack shared through EquationFragment and
 * refreshes the keypad's display.
 */
package unnamed;

import android.view.View;

public class ClearClickListener2 implements View.OnClickListener
{
  public final EquationFragment keypad;

  public ClearClickListener2(final EquationFragment keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public void onClick(View v)
  {
    EquationFragment.equationStack.clear();
    this.keypad.refreshDisplay();
  }
}
