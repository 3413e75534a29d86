package unnamed;

import android.view.View;

public class ButtonActionListener implements View.OnClickListener
{
  public final CalculatorFragment6 screen;

  public ButtonActionListener(final CalculatorFragment6 screen)
  {
    this.screen = screen;
  }

  @Override
  public void onClick(View v)
  {
    // Multiplies, then refreshes the screen to show it.
    this.screen.controller.wrapInProduct();
    this.screen.refreshDisplay();
  }
}
