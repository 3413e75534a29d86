/*
 * On click, clears the whole expression the ExpressionFragment is editing, then redraws that
 * fragment's display through its static helpers.
 */
package unnamed;

import android.view.View;

public class ClearAllDigitsClickListener
  implements View.OnClickListener
{
  public final ExpressionFragment fragment;

  public ClearAllDigitsClickListener(ExpressionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    ExpressionFragment.getCurrentExpression(this.fragment).clearAll();
    ExpressionFragment.updateDisplay(this.fragment);
  }
}
