/*
 * Click handler for an equation fragment that asks for confirmation in a dialog when the shared
 * equation stack has entries, and otherwise calls saveExpression at once.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final EquationFragment owner;

    public DeleteClickListener(EquationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The yes button goes to ClearDialogListener, while the cancel button's
        // ConfirmDialogCancelListener ends in saveExpression, the same call made when the stack is
        // empty.
        if (EquationFragment.equationStack.hasEntries()) {
            AlertDialog.Builder builder = AndroidUtils.createDialogBuilder(EquationFragment.getActivity(owner));
            builder.setMessage(owner.getResources().getString(R.string.confirm_delete_expression));
            builder.setCancelable(true);
            builder.setPositiveButton(owner.getResources().getString(R.string.yes), new ClearDialogListener(this));
            builder.setNegativeButton(owner.getResources().getString(R.string.cancel), new ConfirmDialogCancelListener(this));
            builder.create().show();
        } else {
            owner.saveExpression();
        }
    }
}
