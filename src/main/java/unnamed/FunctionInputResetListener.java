/*
 * Resets the activity's formula editor, then refreshes the activity.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputResetListener implements View.OnClickListener
{
	public final FunctionInputActivity activity;

	public FunctionInputResetListener(FunctionInputActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The reset comes before refresh, so the refresh shows the editor's new state.
		activity.formulaEditor.reset();
		activity.refresh();
	}
}
