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
    // Steps the cursor one place to the left, or back to the root. The refresh runs either way.
    if (!ExpressionFragment.getCurrentExpression(this.fragment).stepRight())
      ExpressionFragment.getCurrentExpression(this.fragment).moveCursorTo(null);
    ExpressionFragment.updateDisplay(this.fragment);
  }
}
