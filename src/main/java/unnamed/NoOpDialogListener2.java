/*
 * Dialog click handler with no effect; the PointsFragment given to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogListener2 implements DialogInterface.OnClickListener
{
  public NoOpDialogListener2(final PointsFragment ignored) { }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // nothing to do
  }
}
