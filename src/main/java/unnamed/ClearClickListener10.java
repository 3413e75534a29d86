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
    // Steps the cursor right, or to the previous node; the display refreshes in every case.
    if (!CalculatorFragment2.engine.stepLeft())
      CalculatorFragment2.engine.moveToPreviousNode();
    this.fragment.refreshDisplay();
  }
}
