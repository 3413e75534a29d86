/*
 * Callbacks for a MathView menu: an item chosen as an ExpressionNode, the menu shown, and the menu
 * hidden.
 */
package unnamed;

import de.brilefen.mathlib.views.display.MathView;

public interface MathViewCallback2
{
  public void onMenuItem(ExpressionNode pMenuItem, MathView view);

  public void onMenuShow(MathView v);

  public void onMenuHide(MathView v);
}
