/*
 * A click types the character 4 through the calculator fragment's controller, then refreshes the
 * display so the new digit appears.
 */
package unnamed;

import android.view.View;

public class InsertDigit4Listener
  implements View.OnClickListener
{
  public final CalculatorFragment6 fragment;

  public InsertDigit4Listener(CalculatorFragment6 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.controller.typeText("4");
    this.fragment.refreshDisplay();
  }
}
