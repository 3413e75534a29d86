/*
 * Forwards a click to the stat-test fragment's calculate, which reads the form fields and updates
 * the result labels.
 */
package unnamed;

import android.view.View;

public class CalculateClickListener
  implements View.OnClickListener
{
  public final StatTestFragment fragment;

  public CalculateClickListener(StatTestFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.calculate();
  }
}
