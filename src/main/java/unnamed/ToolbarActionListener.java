package unnamed;

import android.view.View;

public class ToolbarActionListener implements View.OnClickListener
{
  public final CalculatorFragment4 toolbar;

  public ToolbarActionListener(final CalculatorFragment4 toolbar)
  {
    this.toolbar = toolbar;
  }

  @Override
  public void onClick(View v)
  {
    // Clears the current calculation, then redraws so the display matches.
    CalculatorFragment4.currentCalculation().clearAll();
    this.toolbar.refreshDisplay();
  }
}
