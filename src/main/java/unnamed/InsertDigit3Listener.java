/*
 * A click types the character 3 through the calculator fragment's controller, then refreshes the
 * display so the new digit appears.
 */
package unnamed;

import android.view.View;

public class InsertDigit3Listener
  implements View.OnClickListener
{
  public final CalculatorFragment6 fragment;

  public InsertDigit3Listener(CalculatorFragment6 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.controller.typeText("3");
    this.fragment.refreshDisplay();
  }
}
