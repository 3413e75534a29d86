/*
 * Forwards every click on the view it is attached to into the activity's calc method, passing null
 * instead of the clicked view.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.formula.SequenceActivity;

public class CalcClickListener3 implements View.OnClickListener {

    public final SequenceActivity activity;

    public CalcClickListener3(SequenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calc(null);
    }

}
