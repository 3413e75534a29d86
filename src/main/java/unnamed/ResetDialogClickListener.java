/*
 * On any dialog button, dismisses the dialog, sets the owner activity's data series axisIndex back
 * to 0, resets its mode button icon and redraws the statistics plot.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.content.DialogInterface;

/**
 * Class to handle dismiss dialog clicks
 */
public class ResetDialogClickListener implements DialogInterface.OnClickListener {
	public final AverageNDialogListener owner;

	public ResetDialogClickListener(AverageNDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		owner.activity.dataSeries.axisIndex = 0;
		owner.activity.modeButton.setImageResource(R.drawable.ic_trending_up_white_48dp);

		// The plot is refreshed last so it draws with the reset axis index.
		StatisticsFragment.refreshPlot(owner.activity);
	}
}
