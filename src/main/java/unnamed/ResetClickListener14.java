package unnamed;

import android.view.View;

public class ResetClickListener14 implements View.OnClickListener {
	public final FunctionEditorFragment owner;

	public ResetClickListener14(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Opens the shared static session only when it is not already open, then updates the
		// owner's view.
		if (!FunctionEditorFragment.session.isOpen())
			FunctionEditorFragment.session.open();
		owner.updateView();
	}
}
