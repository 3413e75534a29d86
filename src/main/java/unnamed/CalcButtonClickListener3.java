package unnamed;

import android.view.View;

/**
 * Term editor key (page 5). Moves the cursor one place right, or back to the previous node.
 */
public class CalcButtonClickListener3 implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public CalcButtonClickListener3(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (!FunctionEditorFragment.session.stepLeft()) {
			FunctionEditorFragment.session.moveToPreviousNode();
		}
		owner.updateView();
	}
}
