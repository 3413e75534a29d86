/*
 * Shows a cancelable confirmation dialog for the owner. The positive button gets a
 * ClearDialogClickListener and the negative button a DialogConfirmListener, and each is given this
 * listener so it can reach the owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

//listener for showing a confirmation dialog
public class ConfirmDialogClickListener implements View.OnClickListener
{
	public final ActivityHost owner;

	public ConfirmDialogClickListener(ActivityHost fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		//show the user a dialog
		AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(ActivityHost.getHostActivityAlias(owner));
		builder.setMessage(owner.getResources().getString(2131558503));
		builder.setCancelable(true);
		builder.setPositiveButton(owner.getResources().getString(2131558877), new ClearDialogClickListener(this));
		builder.setNegativeButton(owner.getResources().getString(2131558637), new DialogConfirmListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
