/*
 * Runnable that, when run, hands a new ViewPostRunnable built from itself to runOnUiThread of the
 * activity that CalculatorFragment3.getHostActivityCopy returns for the stored fragment.
 */
package unnamed;

import android.view.View;

public class ActivityPostRunnable implements Runnable {
    public final CalculatorFragment3 calculatorFragment;
    public final View view;

    public ActivityPostRunnable(CalculatorFragment3 fragment, View view1) {
        calculatorFragment = fragment;
        view = view1;
    }

    @Override
    public void run() {
        CalculatorFragment3.getHostActivityCopy(calculatorFragment).runOnUiThread(new ViewPostRunnable(this));

    }
}
