package unnamed;

import android.view.View;

public class ResetClickListener8 implements View.OnClickListener {

	public final FunctionEditorFragment owner;

	public ResetClickListener8(FunctionEditorFragment owner) {
		this.owner = owner;
	}

	/**
	 * The session is reset only in equation mode, which is then left. It is saved and the view
	 * redrawn in every case.
	 */
	public void onClick(View view) {
		if (this.owner.isEquation) {
			FunctionEditorFragment.session.reset();
			this.owner.isEquation = false;
		}

		FunctionEditorFragment.session.save();
		this.owner.updateView();
	}
}
