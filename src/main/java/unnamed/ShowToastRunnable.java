package unnamed;

import android.widget.Toast;

/**
 * Shows an error toast and clears the display if one exists. Any exception thrown while doing so
 * is ignored.
 */
public class ShowToastRunnable implements Runnable {
	public final CalculationThread owner;

	public ShowToastRunnable(CalculationThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Toast toast = Toast.makeText(CalculatorFragment4.parentActivityOf(this.owner.owner), CalculatorFragment4.owningActivityOf(this.owner.owner).getResources().getString(R.string.create_round_robin3_error), Toast.LENGTH_SHORT);
			toast.show();
			if (CalculatorFragment4.historyOf(this.owner.owner).getDisplay() != null)
				CalculatorFragment4.modelOf(this.owner.owner).getDisplay().setText("");
		} catch (Exception ignored) {
		}
	}
}
