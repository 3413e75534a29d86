package unnamed;

import android.view.View;

public class ResetClickListener13
  implements View.OnClickListener
{
  public final FunctionEditorFragment fragment;

  public ResetClickListener13(FunctionEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Clears the expression only when the session is not already cleared. The view updates either
    // way.
    if (!FunctionEditorFragment.session.isCleared())
    {
      FunctionEditorFragment.session.setExpression((ExpressionNode) null);
      FunctionEditorFragment.session.isCleared();
    }
    this.fragment.updateView();
  }
}
