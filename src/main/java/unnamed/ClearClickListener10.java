package unnamed;

import android.view.View;

public class ClearClickListener10
  implements View.OnClickListener
{
  public final CalculatorFragment2 fragment;

  public ClearClickListener10(CalculatorFragment2 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Only a non-empty engine is cleared, but the display refreshes in every case.
    if (!CalculatorFragment2.engine.isEmpty())
      CalculatorFragment2.engine.clear();
    this.fragment.refreshDisplay();
  }
}
