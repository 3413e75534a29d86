/*
 * Calls moveIntoNext on the activity's formula editor, then refreshes the activity.
 */
package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputSimplifyListener implements View.OnClickListener
{
	public final FunctionInputActivity activity;

	public FunctionInputSimplifyListener(FunctionInputActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The editor changes first, so the refresh that follows shows the change.
		activity.formulaEditor.moveIntoNext();
		activity.refresh();
	}
}
