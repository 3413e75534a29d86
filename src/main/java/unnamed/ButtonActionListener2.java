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
    // Starts a fraction, then refreshes the screen to show it.
    this.screen.controller.insertFraction();
    this.screen.refreshDisplay();
  }
}
