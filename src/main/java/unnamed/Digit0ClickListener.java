/*
 * Handles a key tap by typing the digit 0 through the panel's controller, then redraws the panel's
 * display.
 */
package unnamed;

import android.view.View;

public class Digit0ClickListener
  implements View.OnClickListener
{
  public final CalculatorFragment6 inputPanel;

  public Digit0ClickListener(CalculatorFragment6 inputPanel)
  {
    this.inputPanel = inputPanel;
  }

  @Override
  public void onClick(View view)
  {
    this.inputPanel.controller.typeText("0");
    this.inputPanel.refreshDisplay();
  }
}
