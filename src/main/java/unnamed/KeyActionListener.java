package unnamed;

import android.view.View;

public class KeyActionListener implements View.OnClickListener
{
  public final CalculatorFragment4 toolbar;

  public KeyActionListener(final CalculatorFragment4 toolbar)
  {
    this.toolbar = toolbar;
  }

  @Override
  public void onClick(View v)
  {
    // Toggles the sign in the current calculation, then redraws the display.
    CalculatorFragment4.currentCalculation().toggleNegation();
    this.toolbar.refreshDisplay();
  }
}
