package unnamed;

import android.content.DialogInterface;

public class ClearAllDialogListener implements DialogInterface.OnClickListener {

    public final CalculatorFragment2 owner;

    public ClearAllDialogListener(CalculatorFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears the input, then removes every entry view and empties the shared static
        // entries list.
        owner.recalculate();
        owner.entriesContainer.removeAllViews();
        CalculatorFragment2.entries.clear();
    }
}
