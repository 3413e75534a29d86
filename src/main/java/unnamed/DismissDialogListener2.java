/*
 * Dialog button listener that does nothing: the constructor ignores its owner argument and onClick
 * has no body.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

	public DismissDialogListener2(FormulaListFragment owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
