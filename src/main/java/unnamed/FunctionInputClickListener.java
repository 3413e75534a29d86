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
		// An invalid formula is cleared and validated again, so refresh always sees a state that
		// validate has accepted.
		if (!activity.formulaEditor.validate()) {
			activity.formulaEditor.setExpression((ExpressionNode) null);
			activity.formulaEditor.validate();
		}

		activity.refresh();
	}
}
