/*
 * Dialog button handler that reaches through the DeleteClickListener that created it to call
 * saveExpression on that listener's equation fragment.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;

    public ConfirmDialogCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.saveExpression();
    }
}
