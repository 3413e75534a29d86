package unnamed;

import android.content.DialogInterface;

public class ConfirmClearListener implements DialogInterface.OnClickListener {

    public final CalculatorFragment2 owner;

    public ConfirmClearListener(CalculatorFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button only clears the input; which is ignored.
        owner.recalculate();
    }
}
