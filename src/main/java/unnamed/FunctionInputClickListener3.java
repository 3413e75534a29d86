package unnamed;

import android.view.View;

import de.brilefen.mathematics.gui.activity.function.FunctionInputActivity;

public class FunctionInputClickListener3 implements View.OnClickListener {

	public final FunctionInputActivity activity;

	public FunctionInputClickListener3(FunctionInputActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// One step to the right; at the end of the formula the cursor goes back to the root. The
		// refresh runs on every click.
		if (!activity.formulaEditor.stepLeft()) {
			activity.formulaEditor.moveCursorTo(null);
		}
		activity.refresh();
	}
}
