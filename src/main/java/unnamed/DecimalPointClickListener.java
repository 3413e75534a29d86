/*
 * Click handler that adds a decimal point to the calculator input by passing "." to appendInput.
 */
package unnamed;

import android.view.View;

public class DecimalPointClickListener implements View.OnClickListener
{
  public final CalculatorFragment2 calculator;

  public DecimalPointClickListener(final CalculatorFragment2 calculator)
  {
    this.calculator = calculator;
  }

  @Override
  public void onClick(View v)
  {
    this.calculator.appendInput(".");
  }
}
