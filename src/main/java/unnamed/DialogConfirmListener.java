/*
 * On its button, reaches through the ConfirmDialogClickListener to that listener's ActivityHost
 * and calls clearStack on it.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener
{
	public final ConfirmDialogClickListener owner;

	public DialogConfirmListener(ConfirmDialogClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.owner.clearStack();
	}
}
