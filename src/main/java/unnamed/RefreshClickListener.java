/*
 * Click handler that tells the calculator fragment to show its input.
 */
package unnamed;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener
{
  public final CalculatorFragment5 owner;

  public RefreshClickListener(final CalculatorFragment5 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.showInput();
  }
}
