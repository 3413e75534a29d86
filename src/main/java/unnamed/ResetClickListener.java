/*
 * On a tap, resets the stack that CalculatorFragment3.getActiveStack returns for this calculator,
 * then redraws the calculator so the cleared state shows.
 */
package unnamed;

import android.view.View;

public class ResetClickListener
  implements View.OnClickListener
{
  public final CalculatorFragment3 calculator;

  public ResetClickListener(CalculatorFragment3 calculator)
  {
    this.calculator = calculator;
  }

  @Override
  public void onClick(View view)
  {
    CalculatorFragment3.getActiveStack(this.calculator).reset();
    this.calculator.redraw();
  }
}
