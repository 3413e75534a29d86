package unnamed;

import android.view.View;

public class EvaluateClickListener implements View.OnClickListener
{
  public final CalculatorFragment2 calculator;

  public EvaluateClickListener(final CalculatorFragment2 calculator)
  {
    this.calculator = calculator;
  }

  @Override
  public void onClick(final View v)
  {
    CalculatorFragment2.engine.setActive(false);
    // The engine is deactivated first. If the input is empty, the pending text fills it before
    // evaluating.
    if (CalculatorFragment2.engine.getInput().items.size() == 0 && this.calculator.pendingText
        != null)
    {
      this.calculator.appendInput(this.calculator.pendingText);
    }
    this.calculator.evaluate();
  }
}
