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
    // Moves the cursor to the end of its group, else of the whole term. The view updates regardless.
    if (!FunctionEditorFragment.session.resetCursorOffset())
      FunctionEditorFragment.session.moveCursorTo(null);
    this.fragment.updateView();
  }
}
