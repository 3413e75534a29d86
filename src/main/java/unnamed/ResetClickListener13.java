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
    // Moves the cursor to the start of its group; already there, to the start of the whole term.
    // The view updates either way.
    if (!FunctionEditorFragment.session.moveToEnd())
    {
      FunctionEditorFragment.session.moveCursorTo(null);
      FunctionEditorFragment.session.moveToEnd();
    }
    this.fragment.updateView();
  }
}
