package unnamed;

import android.view.View;

public class ButtonActionListener2 implements View.OnClickListener
{
  public final CalculatorFragment6 screen;

  public ButtonActionListener2(final CalculatorFragment6 screen)
  {
    this.screen = screen;
  }

  @Override
  public void onClick(View v)
  {
    // Runs the controller's alternate action, then refreshes the screen to show it.
    this.screen.controller.performAlternateAction();
    this.screen.refreshDisplay();
  }
}
