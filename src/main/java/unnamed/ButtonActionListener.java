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
    // Runs the controller action, then refreshes the screen to show it.
    this.screen.controller.performAction();
    this.screen.refreshDisplay();
  }
}
