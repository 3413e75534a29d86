/*
 * Click handler that calls the SequenceActivity's calc method with null as its argument, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.SequenceActivity;

public class SequenceCalcClickListener implements View.OnClickListener {
    public final SequenceActivity activity;

    public SequenceCalcClickListener(SequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.calc(null);
    }
}
