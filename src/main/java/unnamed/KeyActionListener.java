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
    // Runs the key action on the current calculation, then redraws the display.
    CalculatorFragment4.currentCalculation().performKeyAction();
    this.toolbar.refreshDisplay();
  }
}
