/*
 * MathView menu callback that passes its stored Polynomial to the host's onItemClicked when the
 * menu is shown. Hiding the menu and choosing a menu item do nothing, the same as
 * MathViewCallback.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public class PlotMenuCallback implements MathViewCallback2
{
  public final NameGenerator host;
  public final Polynomial request;

  public PlotMenuCallback(final NameGenerator host, final Polynomial request)
  {
    this.host = host;
    this.request = request;
  }

  @Override
  public void onMenuShow(MathView v)
  {
    this.host.onItemClicked(this.request);
  }

  @Override
  public void onMenuHide(MathView v)
  {
    // nothing to do
  }

  @Override
  public void onMenuItem(ExpressionNode pMenuItem, MathView view)
  {
    // nothing to do
  }
}
