/*
 * Dialog handler that resets the function editor. It leaves equation mode, resets the shared
 * session, refreshes the view, marks the editor inactive and hides the variables table.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class ConfirmResetClickListener implements DialogInterface.OnClickListener
{
  public final HelpClickListener3 owner;

  public ConfirmResetClickListener(final HelpClickListener3 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.fragment.isEquation = false;
    FunctionEditorFragment.session.reset();
    // The view refreshes after equation mode is cleared and the session is reset, so it shows both
    // changes.
    this.owner.fragment.updateView();
    FunctionEditorFragment.active = false;
    this.owner.fragment.variablesTable.setVisibility(View.GONE);
  }
}
