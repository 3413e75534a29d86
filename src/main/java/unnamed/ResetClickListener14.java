package unnamed;

import android.view.View;

public class ResetClickListener14 implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public ResetClickListener14(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Steps the cursor one place left, or on to the next node, then updates the
		// owner's view.
		if (!FunctionEditorFragment.session.stepRight())
			FunctionEditorFragment.session.moveToNextNode();
		owner.updateView();
	}
}
