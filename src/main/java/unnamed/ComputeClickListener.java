/*
 * Button handler that reruns its HypothesisTestFragment's calculation with the values currently in
 * the form.
 */
package unnamed;

import android.view.View;

public class ComputeClickListener implements View.OnClickListener {

    public final HypothesisTestFragment fragment;

    public ComputeClickListener(HypothesisTestFragment ta) {
        fragment = ta;
    }

    @Override
    public void onClick(View view) {
        HypothesisTestFragment.recompute(fragment);
    }
}
