/*
 * A click clears everything in the calculator fragment's shared static engine, then refreshes that
 * fragment's display so it shows the emptied state.
 */
package unnamed;

import android.view.View;

public class ClearHistoryClickListener2
  implements View.OnClickListener
{
  public final CalculatorFragment2 fragment;

  public ClearHistoryClickListener2(CalculatorFragment2 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    CalculatorFragment2.engine.clearAll();
    this.fragment.refreshDisplay();
  }
}
