package unnamed;

import android.content.DialogInterface;

public class ClearAllDialogListener implements DialogInterface.OnClickListener {

    public final CalculatorFragment2 owner;

    public ClearAllDialogListener(CalculatorFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Calls evaluatePending, then removes every entry view and empties the shared static
        // entries list.
        owner.evaluatePending();
        owner.entriesContainer.removeAllViews();
        CalculatorFragment2.entries.clear();
    }
}
