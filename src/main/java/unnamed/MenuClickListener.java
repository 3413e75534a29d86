/*
 * Click handler that makes the calculator fragment switch to Cartesian input.
 */
package unnamed;

import android.view.View;

public class MenuClickListener implements View.OnClickListener
{
  public final CalculatorFragment5 menu;

  public MenuClickListener(final CalculatorFragment5 menu)
  {
    this.menu = menu;
  }

  @Override
  public void onClick(View v)
  {
    this.menu.switchToCartesianInput();
  }
}
