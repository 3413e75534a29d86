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
		// prepare runs only when the editor reports it is not prepared; the refresh runs on every
		// click.
		if (!activity.formulaEditor.isPrepared()) {
			activity.formulaEditor.prepare();
		}
		activity.refresh();
	}
}
