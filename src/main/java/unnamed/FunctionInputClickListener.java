package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener implements View.OnClickListener {
	public final FunctionInputActivity activity;

	public FunctionInputClickListener(FunctionInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Moves the cursor to the start of its group, or from the root's start when it is already
		// there.
		if (!activity.formulaEditor.moveToEnd()) {
			activity.formulaEditor.moveCursorTo(null);
			activity.formulaEditor.moveToEnd();
		}

		activity.refresh();
	}
}
