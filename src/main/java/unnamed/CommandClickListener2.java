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
    // Cuts the focused term of the current calculation, then redraws the display.
    CalculatorFragment4.currentCalculation().copyFocus();
    this.toolbar.refreshDisplay();
  }
}
