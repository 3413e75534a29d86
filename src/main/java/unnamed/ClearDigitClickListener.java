package unnamed;

import android.view.View;

public class ClearDigitClickListener
  implements View.OnClickListener
{
  public final FunctionEditorFragment fragment;

  public ClearDigitClickListener(FunctionEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Resets the expression only when the session is not blank. The view updates regardless.
    if (!FunctionEditorFragment.session.isBlank())
      FunctionEditorFragment.session.setExpression((ExpressionNode) null);
    this.fragment.updateView();
  }
}
