/*
 * Shows a cancelable yes/cancel dialog for the editor fragment, using its activity and string
 * resources. The yes button gets a ResetConfirmClickListener and the cancel button a
 * ConfirmResetClickListener, each constructed with this listener.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.view.View;

public class HelpClickListener3 implements View.OnClickListener {

	public final FunctionEditorFragment fragment;


	public HelpClickListener3(final FunctionEditorFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void onClick(final View v) {
		final AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(fragment.activity);
		builder.setMessage(fragment.getResources().getString(R.string.infostring21));
		// Lets the back key dismiss the dialog without running either button listener.
		builder.setCancelable(true);
		final String tmpOk = fragment.getResources().getString(R.string.yes);
		final String tmpCancel = fragment.getResources().getString(R.string.cancel);
		builder.setPositiveButton(tmpOk, new ResetConfirmClickListener(this));
		builder.setNegativeButton(tmpCancel, new ConfirmResetClickListener(this));
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

}
