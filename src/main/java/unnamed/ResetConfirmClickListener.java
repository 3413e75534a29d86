/*
 * Dialog handler that fully resets the function editor. It leaves equation mode, resets the shared
 * session, clears the static history and its views, refreshes the view, marks the editor inactive
 * and hides the variables table.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class ResetConfirmClickListener implements DialogInterface.OnClickListener
{
  public final HelpClickListener3 owner;

  public ResetConfirmClickListener(final HelpClickListener3 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.fragment.isEquation = false;
    FunctionEditorFragment.session.reset();
    FunctionEditorFragment.history.clear();
    // The history list and its views are cleared together so they stay in step.
    this.owner.fragment.historyContainer.removeAllViews();
    this.owner.fragment.updateView();
    FunctionEditorFragment.active = false;
    this.owner.fragment.variablesTable.setVisibility(View.GONE);
  }
}
