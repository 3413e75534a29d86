package unnamed;

import android.view.View;

public class ShowClickListener implements View.OnClickListener
{
  public final CalculatorFragment6 screen;

  public ShowClickListener(final CalculatorFragment6 screen)
  {
    this.screen = screen;
  }

  @Override
  public void onClick(View v)
  {
    // Inserts a power, then refreshes the screen to match.
    this.screen.controller.insertPower();
    this.screen.refreshDisplay();
  }
}
