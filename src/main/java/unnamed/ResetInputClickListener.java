/*
 * Click handler that hides the shared engine's cursor, then has the calculator recalculate.
 */
package unnamed;

import android.view.View;

public class ResetInputClickListener implements View.OnClickListener
{
  public final CalculatorFragment2 calculator;

  public ResetInputClickListener(final CalculatorFragment2 calculator)
  {
    this.calculator = calculator;
  }

  @Override
  public void onClick(View v)
  {
    CalculatorFragment2.engine.setCursorVisible(false);
    this.calculator.recalculate();
  }
}
