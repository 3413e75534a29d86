package unnamed;

import de.brilefen.mathematics.R;

import android.widget.Toast;

/**
 * Shows an error toast. Any exception thrown while doing so is ignored.
 */
public class ShowToastRunnable implements Runnable {
	public final CalculationThread owner;

	public ShowToastRunnable(CalculationThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Toast toast = Toast.makeText(CalculatorFragment4.activityOf(this.owner.owner), CalculatorFragment4.activityOf(this.owner.owner).getResources().getString(R.string.create_round_robin3_error), Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception ignored) {
		}
	}
}
