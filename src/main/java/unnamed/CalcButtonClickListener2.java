package unnamed;

import android.view.View;

/**
 * Term editor key (page 5). Moves the cursor one place left, or on to the next node.
 */
public class CalcButtonClickListener2 implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public CalcButtonClickListener2(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (!FunctionEditorFragment.session.stepRight()) {
			FunctionEditorFragment.session.moveToNextNode();
		}
		owner.updateView();
	}
}
