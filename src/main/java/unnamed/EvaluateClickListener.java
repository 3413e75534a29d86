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
    CalculatorFragment2.engine.setCursorVisible(false);
    // The engine is deactivated first. If the input is empty, the pending text fills it before
    // it is multiplied.
    if (CalculatorFragment2.engine.getRoot().children.size() == 0 && this.calculator.pendingText
        != null)
    {
      this.calculator.appendInput(this.calculator.pendingText);
    }
    this.calculator.clearDisplay();
  }
}
