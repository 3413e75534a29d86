/*
 * Click handler that inserts "d" into the shared editor session unless the owner is in equation
 * mode, then refreshes the owner's view either way.
 */
package unnamed;

import android.view.View;

public class CheckClickListener implements View.OnClickListener
{
  public final FunctionEditorFragment owner;

  public CheckClickListener(final FunctionEditorFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.owner.isEquation) {
      FunctionEditorFragment.session.insertNumber("d");
    }
    this.owner.updateView();
  }
}
