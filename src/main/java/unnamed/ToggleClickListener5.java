/*
 * Click handler that runs BinomialTestFragment.triggerCalculation for the fragment given at
 * construction, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener5 implements View.OnClickListener {
    public final BinomialTestFragment editor;

    public ToggleClickListener5(BinomialTestFragment fragment) {
        editor = fragment;
    }

    @Override
    public void onClick(View view) {
        BinomialTestFragment.triggerCalculation(editor);
    }
}
