package unnamed;

import android.view.View;

public class ClearDigitsClickListener
  implements View.OnClickListener
{
  public final ExpressionFragment fragment;

  public ClearDigitsClickListener(ExpressionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Clears the current expression only if it has content. The refresh runs either way.
    if (!ExpressionFragment.currentExpressionOf(this.fragment).isEmpty())
      ExpressionFragment.currentExpressionOf(this.fragment).clear();
    ExpressionFragment.refreshFrom(this.fragment);
  }
}
