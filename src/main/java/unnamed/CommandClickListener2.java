package unnamed;

import android.view.View;

public class CommandClickListener2 implements View.OnClickListener
{
  public final CalculatorFragment4 toolbar;

  public CommandClickListener2(final CalculatorFragment4 toolbar)
  {
    this.toolbar = toolbar;
  }

  @Override
  public void onClick(View v)
  {
    // Runs the command on the current calculation, then redraws the display.
    CalculatorFragment4.currentCalculation().performCommand();
    this.toolbar.refreshDisplay();
  }
}
