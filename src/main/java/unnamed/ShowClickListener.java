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
    // Runs the controller's show, then refreshes the screen to match.
    this.screen.controller.show();
    this.screen.refreshDisplay();
  }
}
